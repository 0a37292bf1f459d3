package app.labels

/** The ko/en picker under this package's name; see i18n.Lang. */
object Labels {
    @JvmStatic
    fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
