package app.data

import i18n.Lang

/** The app language code ("auto", "ko" or "en"; i18n.Lang) under the name the chat prompt reads. */
object Language {
    @JvmStatic
    val code: String get() = Lang.choice
}

/** The view model's names for the event DAO and the photo row. */
typealias EventDao = com.telvoto.app.data.db.EventDao
typealias PhotoEntity = app.photo.PhotoEntity
