package app.text

// The ko/en picker under this package's names; see i18n.Lang.

fun localized(ko: String, en: String): String = i18n.Lang.pick(ko, en)
