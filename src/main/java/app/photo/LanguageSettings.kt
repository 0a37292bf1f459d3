package app.photo

/** The app language setting under the name PhotoSqlAction reads: "auto", "ko" or "en". */
object LanguageSettings {
    val current: String get() = AppLocale.language
}

/** The language setting under the name the voice and speech screens read: "auto", "ko" or "en". */
val uiLanguage: String get() = i18n.Lang.choice
