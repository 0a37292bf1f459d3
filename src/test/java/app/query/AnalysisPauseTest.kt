/*
 * Installs a WorkManager instance, enqueues an IndexWorker that requires charging, then invokes
 * TaskDispatcher twice, first with its state true and then with false. After each call, the test
 * checks settings.visionIndexing, the queued work's state, the callback and the unique
 * "photo-watch" work.
 */
package app.query

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.IndexWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The analysis card's toggle pauses all work, and resuming re-arms the photo watcher. */
@RunWith(RobolectricTestRunner::class)
class AnalysisPauseTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun pauseCancelsAllWorkAndResumeRearmsThePhotoWatch() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val workManager = WorkManager.getInstance(app)
        val vm = AssistantViewModel(app)
        val settings = app.container.settings
        val queued = OneTimeWorkRequest.Builder(IndexWorker::class.java)
            .setConstraints(androidx.work.Constraints.Builder().setRequiresCharging(true).build()).build()
        // result.get() blocks until the request is stored, before the toggle runs.
        workManager.enqueue(queued).result.get()

        // The callback throws if called, so the pause path must not invoke it.
        TaskDispatcher(vm, { error("not called on pause") }, mutableStateOf(true), 13).invoke()
        assertFalse(settings.visionIndexing.value)
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(queued.id).get()!!.state)

        var enabled = false
        // With state false the dispatcher resumes: it calls the callback and turns visionIndexing
        // back on.
        TaskDispatcher(vm, { enabled = true }, mutableStateOf(false), 13).invoke()
        assertTrue(enabled)
        assertTrue(settings.visionIndexing.value)
        var watch = workManager.getWorkInfosForUniqueWork("photo-watch").get()
        // Polls up to 100 times, 20 ms apart, for an unfinished photo-watch entry before
        // asserting.
        for (i in 0 until 100) {
            if (watch.any { !it.state.isFinished }) break
            Thread.sleep(20)
            watch = workManager.getWorkInfosForUniqueWork("photo-watch").get()
        }
        assertTrue(watch.toString(), watch.any { !it.state.isFinished })
    }
}
