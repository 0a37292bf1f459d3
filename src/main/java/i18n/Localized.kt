package i18n

/** The ko/en picker under this name; see Lang. */
object Localized {
    @JvmStatic
    fun text(ko: String, en: String): String = Lang.pick(ko, en)
}
