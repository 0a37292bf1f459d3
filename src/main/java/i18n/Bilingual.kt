package i18n

/** The ko/en picker under this name; see Lang. */
object Bilingual {
    @JvmStatic
    fun pick(ko: String, en: String): String = Lang.pick(ko, en)
}
