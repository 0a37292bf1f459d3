package app.photo

import i18n.Lang

/** The app language under the name the logic files read: "auto", "ko" or "en" (i18n.Lang). */
object AppLocale {
    @JvmStatic
    val language: String get() = Lang.choice
}
