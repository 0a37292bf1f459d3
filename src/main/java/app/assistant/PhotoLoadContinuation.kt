package app.assistant

import androidx.room.util.performSuspending
import work.WorkQuery
import kotlinx.coroutines.CoroutineScope

/** Runs the write for the given name and id, then reloads the library size. */
class PhotoLoadContinuation(private val personId: Long, private val name: String?, private val owner: AssistantViewModel) : suspend (CoroutineScope) -> Unit {
    /** The form the birthday actions launch: (person id, unused, "MM-DD" or null to clear, view model). */
    constructor(personId: Long, @Suppress("UNUSED_PARAMETER") unused: Any?, birthday: String?, owner: AssistantViewModel) : this(personId, birthday, owner)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The size is reloaded only after the write returns, so a throw skips the reload.
        performSuspending(owner.eventDao.db, false, true, WorkQuery(name, personId, 3))
        owner.loadLibrarySize()
    }
}
