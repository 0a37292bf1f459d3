/*
 * Runs one of two database writes chosen by the enabled flag: a transaction built with the delay
 * when it is true, or a single fixed query when it is false. Either way, the library size is
 * reloaded afterwards.
 */
package app.assistant

import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import app.photo.DeleteByIdContinuation
import app.photo.FixedQuery

/** Runs the enabled or disabled update, then reloads the library size. */
class SyncToggleContinuation(
    private val enabled: Boolean,
    private val owner: AssistantViewModel,
    private val delay: Long,
) {
    suspend fun run() {
        if (enabled) {
            val eventDao = owner.eventDao
            performInTransactionSuspending(eventDao.db, DeleteByIdContinuation(eventDao, delay))
        } else {
            val dao = owner.eventDao
            performSuspending(dao.db, false, true, FixedQuery(14))
        }
        owner.loadLibrarySize()
    }
}
