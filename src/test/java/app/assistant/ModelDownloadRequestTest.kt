package app.assistant

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.telvoto.app.MemoryApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J6.2: the model panel's Download buttons queue the unique model download (EnqueueModelDownloadAction). */
@RunWith(RobolectricTestRunner::class)
class ModelDownloadRequestTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @After fun stop() {
        WorkManager.getInstance(app).cancelAllWork().result.get()
        WorkManagerImpl.setDelegate(null)
    }

    private fun queued(): WorkInfo {
        var infos = emptyList<WorkInfo>()
        for (i in 0 until 200) {
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("model-download").get()
            if (infos.any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }) break
            Thread.sleep(10)
        }
        return infos.single { !it.state.isFinished }
    }

    @Test
    fun wifiOnlyThenMobileDataReplacesTheQueuedDownload() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val vm = AssistantViewModel(app)
        vm.downloadModel(allowMetered = false)
        val wifiOnly = queued()
        assertEquals(NetworkType.UNMETERED, wifiOnly.constraints.requiredNetworkType)
        assertTrue(vm.busy.get())

        // "Download now on mobile data" replaces the Wi-Fi-only request under the same name.
        vm.downloadModel(allowMetered = true)
        val anyNetwork = queued()
        assertEquals(NetworkType.CONNECTED, anyNetwork.constraints.requiredNetworkType)
        assertTrue(anyNetwork.constraints.requiresStorageNotLow())
        assertFalse(wifiOnly.id == anyNetwork.id)
    }
}
