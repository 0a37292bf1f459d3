package app.i18n

// The ko/en picker under this package's names; see i18n.Lang.

fun localized(ko: String, en: String): String = i18n.Lang.pick(ko, en)

fun tr(ko: String, en: String): String = i18n.Lang.pick(ko, en)

/** English first, then Korean. */
fun localizedLabel(en: String, ko: String): String = i18n.Lang.pick(ko, en)

object LocalizedText {
    @JvmStatic
    fun pick(ko: String, en: String): String = i18n.Lang.pick(ko, en)
}
