package app.dao

/** The ko/en picker under this package's name; see i18n.Lang. */
object Labels {
    @JvmStatic
    fun localized(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
