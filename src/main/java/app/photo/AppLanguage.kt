package app.photo

/** The app's chosen language ("ko", "en" or the device's). */
val appLanguage: String get() = AppLocale.language
