/*
 * Saves whether face analysis is allowed, both to shared preferences and to an in-memory state
 * value, and then acts on the choice. When consent is given it runs one database write, queues
 * vision work and returns. When consent is withdrawn it first waits for vision work, then clears
 * stored results in the database and on disk, and finally resets the schedules and queues work
 * again.
 */
package app.assistant

import android.app.Application
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.VisionWorker
import app.photo.EventDaoTransaction
import app.photo.FixedQuery
import java.io.File
import work.LabelQuery

/** Saves the face-consent choice, then starts face analysis or clears its results. */
class ConsentSaveContinuation(
    private val owner: AssistantViewModel,
    private val faceConsent: Boolean,
) {
    suspend fun run() {
        val eventDao = owner.eventDao
        val settings = owner.container.deviceLocation
        // apply() writes to disk in the background, so the state value set next is what readers
        // see immediately.
        settings.prefs.edit().putBoolean("faceConsent", faceConsent).apply()
        settings.state.value = faceConsent
        if (faceConsent) {
            performSuspending(eventDao.db, false, true, FixedQuery(20))
            VisionWorker.enqueueVisionWork(owner.getApplication<Application>(), null)
            return
        }
        // A failure here does not stop the cleanup below.
        runCatching {
            // Waiting here means the deletes below run only after this wait has finished or
            // failed.
            VisionWorker.awaitVisionWork(owner.getApplication<Application>())
        }
        performInTransactionSuspending(eventDao.db, EventDaoTransaction(eventDao))
        val tagDao = owner.container.database.tagDao()
        performSuspending(tagDao.db, false, true, LabelQuery("depicts", 28))
        // deleteRecursively returns false instead of throwing when some files remain, and that
        // result is not read.
        File(owner.getApplication<MemoryApp>().filesDir, "faces").deleteRecursively()
        VisionWorker.updateSchedules(owner.getApplication<Application>())
        VisionWorker.enqueueVisionWork(owner.getApplication<Application>())
    }
}
