package app.photo

import androidx.room.RoomDatabase

/** DaoFactory kind 2: the person and face DAO. */
class FaceRepository(database: RoomDatabase) : com.telvoto.app.data.db.PersonDao(database)

/** DaoFactory kind 3: the event DAO; replace is its events-and-links replacement. */
class PersonDao(database: RoomDatabase) : com.telvoto.app.data.db.EventDao(database)

/** The library-stats query bodies under the name the DAOs use for them. */
typealias PhotoStatement = LibraryQueries
