package Z3

/** The ko/en picker under this package's name; see i18n.Lang. */
object Labels {
    @JvmStatic
    fun localize(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
