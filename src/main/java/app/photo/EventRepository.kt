package app.photo

import androidx.room.RoomDatabase
import com.telvoto.app.data.db.FactDao

class EventRepository(database: RoomDatabase) : FactDao(database) {

    // 在同一事务中先删除旧事实，再写入新事实
    suspend fun saveEvents(kind: String, whereIso: String, events: List<FactEntity>) = withTransaction {
        deleteWhere(kind, whereIso)
        insertList(events)
    }

    /**
     * Callable on its own; then no old facts are deleted first.
     */
    suspend fun insertList(events: List<FactEntity>) {
        insert(events)
    }

    suspend fun readAll() = getAll()

    companion object {
        /** saveEvents in the static form its resume frame (ListContinuation) calls. */
        @JvmStatic
        suspend fun saveEvents(repository: EventRepository, kind: String, whereIso: String, events: List<FactEntity>) =
            repository.saveEvents(kind, whereIso, events)
    }
}
