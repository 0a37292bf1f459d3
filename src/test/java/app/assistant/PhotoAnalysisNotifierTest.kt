package app.assistant

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.island.NotificationLog
import app.photo.LibraryStats
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoAnalysisNotifierTest {
    @Test
    fun aRunningModelDownloadIsAnnouncedWithItsProgress() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MemoryApp>()
        NotificationLog.entries.value = emptyList()
        val notifier = PhotoAnalysisNotifier(
            mutableStateOf(LibraryStats(0, 0, 0, 0, null, null)),
            mutableStateOf(false),
            mutableStateOf(false),
            mutableStateOf(0),
            mutableStateOf(0),
            mutableStateOf(false),
            mutableStateOf<ModelDownload?>(ModelDownload("SigLIP", 0.5f, 1, 3)),
            app,
        )
        val job = launch(Dispatchers.Default) { notifier.run() }
        withTimeout(5_000) {
            while (NotificationLog.entries.value.isEmpty()) kotlinx.coroutines.delay(50)
        }
        job.cancel()

        val entry = NotificationLog.entries.value.first()
        assertEquals("Downloading models (1/3)", entry.title)
        assertEquals("SigLIP · 50%", entry.detail)
    }

    @Test
    fun analysisThatWaitsForTheChargerIsAnnouncedUnplugged() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<MemoryApp>()
        NotificationLog.entries.value = emptyList()
        app.container.preferences.analyzeOnBattery.value = false
        val notifier = PhotoAnalysisNotifier(
            mutableStateOf(LibraryStats(0, 0, 0, 0, null, null)),
            mutableStateOf(false),
            mutableStateOf(false),
            mutableStateOf(0),
            mutableStateOf(5),
            mutableStateOf(false),
            mutableStateOf<ModelDownload?>(null),
            app,
        )
        val job = launch(Dispatchers.Default) { notifier.run() }
        withTimeout(5_000) {
            while (NotificationLog.entries.value.isEmpty()) kotlinx.coroutines.delay(50)
        }
        job.cancel()

        assertEquals("Plug in to analyze the remaining 5 photos", NotificationLog.entries.value.first().detail)
    }
}
