package app.data

/** The database types under the package name the view models import them from. */
typealias EventDao = com.telvoto.app.data.db.EventDao
typealias PhotoEntity = app.photo.PhotoEntity
