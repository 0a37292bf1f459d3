package locale

/** The ko/en picker under this name; see i18n.Lang. */
object Lang {
    @JvmStatic
    fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
