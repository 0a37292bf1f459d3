/*
 * Serves photo queries from a Room database: observeByEvent wraps PhotoSqlAction's kind 0 query in
 * a Flow that re-runs when a watched table changes, loadAll runs a read-only statement, and
 * replaceAll runs two write steps in order.
 */
package app.photo

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.adapters.InsertAdapters
import app.batch.DaoListAction
import com.telvoto.app.data.db.PhotoGroupDao
import kotlinx.coroutines.flow.Flow

class PhotoRepository(val database: RoomDatabase) : PhotoGroupDao(database) {
    val insertAdapter: InsertAdapters = InsertAdapters(12)

    fun observeByEvent(key: String): Flow<Any?> {
        // Must name every table the kind 0 query reads, or edits to an unlisted table won't make
        // the Flow emit again.
        val tables = arrayOf("photo", "photo_event", "photo_group", "photo_concept", "face")
        return createFlow(database, false, tables, PhotoSqlAction(key, 0))
    }

    suspend fun loadAll(): Any? = performSuspending(database, true, false, PhotoStatement(11))

    companion object {
        @JvmStatic
        suspend fun replaceAll(repository: PhotoRepository, items: ArrayList<*>) {
            // Runs before the list action, each step in its own write transaction.
            performSuspending(repository.database, false, true, PhotoStatement(12))
            performSuspending(repository.database, false, true, DaoListAction(repository, items, 19))
        }

        /** replaceAll under the name its resume frame (MediaDaoContinuation) calls. */
        @JvmStatic
        suspend fun groupByHolidays(repository: PhotoRepository, items: ArrayList<*>) = replaceAll(repository, items)
    }
}
