/*
 * Checks that the view model's rescan action, MainActions with argument 0, enqueues the metadata
 * index run as unique work.
 */
package app.assistant

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings actions of the view model. */
@RunWith(RobolectricTestRunner::class)
class MainActionsTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun rescanEnqueuesTheIndexRunAgain() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val vm = AssistantViewModel(app)
        MainActions(vm, 0).invoke()
        var infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get()
        // Enqueueing is asynchronous, so the query is repeated up to 200 times at 20 ms, about
        // four seconds, until the work appears.
        for (i in 0 until 200) {
            if (infos.isNotEmpty()) break
            Thread.sleep(20)
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get()
        }
        // Work is unique under one name, so a single entry is expected.
        assertEquals(1, infos.size)
    }
}
