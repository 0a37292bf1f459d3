package app.assistant

/** Writes [value] under [key]; a blank value is stored as null. */
class SaveSetting(private val store: AppServices, private val key: String, private val value: String) {
    /**
     * The value is stored trimmed, and whitespace-only input is stored as null.
     */
    suspend fun save() { store.container.settings.setSetting(key, value.trim().ifBlank { null }) }
}
