package Z3

/** The ko/en picker under this name; see i18n.Lang. */
object a_2 {
    @JvmStatic
    fun a(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
