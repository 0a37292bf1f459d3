package app.photo

import androidx.room.util.performSuspending
import app.dao.QueryTask
import com.telvoto.app.data.db.EventDao

/**
 * Makes person [id] "me", run inside the caller's transaction: nobody is "me", then [id] is.
 */
class DeleteByIdContinuation(
    private val db: EventDao,
    private val id: Long,
) : suspend () -> Unit {
    override suspend fun invoke() {
        performSuspending(db.db, false, true, LibraryQueries(14))
        performSuspending(db.db, false, true, QueryTask(18, id))
    }
}
