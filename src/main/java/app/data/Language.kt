package app.data

import i18n.Lang

/** The app language code ("auto", "ko" or "en"; i18n.Lang) under the name the chat prompt reads. */
object Language {
    @JvmStatic
    val code: String get() = Lang.choice
}
