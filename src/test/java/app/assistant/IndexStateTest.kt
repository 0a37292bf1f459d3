/*
 * Checks that an index run held in the WorkManager queue by an unmet constraint reads as pending
 * and not running on the view model. The request is put in the queue through ReenqueueTask, both
 * flags are collected, and the main looper is idled until the pending flag turns true.
 */
package app.assistant

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.WorkManagerImpl
import app.faces.ReenqueueTask
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.IndexWorker
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IndexStateTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun anIndexRunWaitingInTheQueueShowsAsPendingNotRunning() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val vm = AssistantViewModel(app)
        // Held back until the phone charges, so the run stays queued.
        val request = OneTimeWorkRequest.Builder(IndexWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiresCharging(true).build()).build()
        // The charging constraint keeps the queued request from starting.
        ReenqueueTask(app, request, 0).run()
        // The home card collects both flags.
        vm.viewModelScope.launch { vm.metadataIndexPending.collect {} }
        vm.viewModelScope.launch { vm.metadataIndexRunning.collect {} }
        // Up to 400 passes of 25 ms, about ten seconds; each pass idles the main looper so posted
        // updates reach the flows.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.metadataIndexPending.value) break
            Thread.sleep(25)
        }
        assertTrue(vm.metadataIndexPending.value)
        assertFalse(vm.metadataIndexRunning.value)
    }
}
