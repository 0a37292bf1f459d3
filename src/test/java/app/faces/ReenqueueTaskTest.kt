/*
 * Checks that ReenqueueTask queues its request as unique work "index-metadata" and that a second
 * run replaces the first. Only the second request's id remains after both runs. The queued worker
 * does nothing and succeeds.
 */
package app.faces

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReenqueueTaskTest {
    /**
     * A worker that succeeds at once, so queued requests carry no real work.
     */
    class Idle(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun anIdleIndexRunIsReplacedSoOnlyOneStaysQueued() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A new WorkManager for this context, so no earlier "index-metadata" work is present.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
        val wm = WorkManager.getInstance(context)
        val first = OneTimeWorkRequest.Builder(Idle::class.java).build()
        val second = OneTimeWorkRequest.Builder(Idle::class.java).build()
        // Both runs pass 0 as the third argument; the second runs right after the first.
        ReenqueueTask(context, first, 0).run()
        ReenqueueTask(context, second, 0).run()
        val infos = wm.getWorkInfosForUniqueWork("index-metadata").get()
        // Only the second request is left under the name, with the same id.
        assertEquals(listOf(second.id), infos.map { it.id })
    }
}
