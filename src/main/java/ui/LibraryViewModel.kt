package ui

/** The person DAO, as the family form's save names it. */
typealias LibraryViewModel = com.telvoto.app.data.db.PersonDao
