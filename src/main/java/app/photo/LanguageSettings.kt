package app.photo

/** The app language setting under the name PhotoSqlAction reads: "auto", "ko" or "en". */
object LanguageSettings {
    val current: String get() = AppLocale.language
}
