package app.assistant

import androidx.room.util.performSuspending
import work.WorkQuery

/** Runs the write for the given name and id, then reloads the library size. */
class PhotoLoadContinuation(private val personId: Long, private val name: String, private val owner: AssistantViewModel) {
    suspend fun run() {
        // The size is reloaded only after the write returns, so a throw skips the reload.
        performSuspending(owner.eventDao.db, false, true, WorkQuery(name, personId, 3))
        owner.loadLibrarySize()
    }
}
