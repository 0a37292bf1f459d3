package app.photo

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** DaoFactory kind 2: the person and face DAO. */
class FaceRepository(database: RoomDatabase) : com.telvoto.app.data.db.PersonDao(database)

/** DaoFactory kind 3: the event DAO; replace is its events-and-links replacement. */
class PersonDao(database: RoomDatabase) : com.telvoto.app.data.db.EventDao(database)

/** The library-stats query bodies under the name the DAOs use for them. */
typealias PhotoStatement = LibraryQueries

/** The library query bodies under the name the assistant code uses (14: nobody is "me", 20: analysed photos back to stage 1). */
typealias FixedQuery = LibraryQueries

/** Withdrawn face consent, run in one transaction: every person, then every face. */
class EventDaoTransaction(private val dao: com.telvoto.app.data.db.EventDao) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(dao.db, false, true, LibraryQueries(27))
        performSuspending(dao.db, false, true, LibraryQueries(-1))
    }
}
