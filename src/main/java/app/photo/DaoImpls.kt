package app.photo

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/** DaoFactory kind 2: the person and face DAO. */
class FaceRepository(database: RoomDatabase) : com.telvoto.app.data.db.PersonDao(database) {
    /** The DAO's transactions in the static form their resume frames (FaceDaoContinuationB, C, D) call. */
    companion object {
        /** Merges person [from] into [to]. */
        @JvmStatic
        suspend fun syncFaceTo(repository: FaceRepository, to: Long, from: Long) = repository.mergeInto(to, from)

        /** Makes person [id] "me". */
        @JvmStatic
        suspend fun dayKey(repository: FaceRepository, id: Long) = repository.setMe(id)

        /** Deletes every person and face and sets analysed photos back to stage 1. */
        @JvmStatic
        suspend fun setPerson(repository: FaceRepository) = repository.resetFaceData()
    }
}

/** DaoFactory kind 3: the event DAO; replace is its events-and-links replacement. */
class PersonDao(database: RoomDatabase) : com.telvoto.app.data.db.EventDao(database) {
    /** The replacement in the static form its resume frames (PersonDaoContinuation, B) call. */
    companion object {
        /** Replaces all events and their photo links in one transaction. */
        @JvmStatic
        suspend fun replace(dao: PersonDao, events: List<EventEntity>, links: List<PhotoEventEntity>) =
            PhotoDao(dao.db).updateBatch(ArrayList(events), ArrayList(links))

        /** The replacement's body, run inside the caller's transaction. */
        @JvmStatic
        suspend fun query(dao: PersonDao, events: List<EventEntity>, links: List<PhotoEventEntity>) =
            PhotoDao(dao.db).updateEstimates(ArrayList(events), ArrayList(links))
    }
}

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
