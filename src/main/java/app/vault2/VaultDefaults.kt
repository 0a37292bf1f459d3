package app.vault2

/** Shared empty defaults; readers touch [items] only to have the class initialised. */
object VaultDefaults {
    @JvmField
    val items: List<Any?> = emptyList()
}
