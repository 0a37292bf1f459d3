/*
 * Runs PhotoAnalysisNotifier over fixed Compose states and reads the first entry it posts to the
 * global NotificationLog. One test passes a running ModelDownload and checks its title and
 * progress text; the other turns off analysis on battery and checks the plug-in message.
 */
package app.assistant

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.island.NotificationEntry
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
    private val app = ApplicationProvider.getApplicationContext<MemoryApp>()

    /** Runs the notifier over [total] photos, none analyzed, until its first message. */
    private fun firstMessage(total: Int, download: ModelDownload?): NotificationEntry = runBlocking {
        // NotificationLog is shared across tests, so it is emptied before each run.
        NotificationLog.entries.value = emptyList()
        val notifier = PhotoAnalysisNotifier(
            mutableStateOf(LibraryStats(0, 0, 0, 0, null, null)),
            mutableStateOf(false),
            mutableStateOf(false),
            mutableStateOf(0),
            mutableStateOf(total),
            mutableStateOf(false),
            mutableStateOf(download),
            app,
        )
        // The notifier runs on a background dispatcher while this coroutine polls every 50 ms for
        // up to five seconds.
        val job = launch(Dispatchers.Default) { notifier.run() }
        withTimeout(5_000) {
            while (NotificationLog.entries.value.isEmpty()) kotlinx.coroutines.delay(50)
        }
        // runBlocking waits for its children, so the notifier job is cancelled once a message
        // exists.
        job.cancel()
        NotificationLog.entries.value.first()
    }

    @Test
    fun aRunningModelDownloadIsAnnouncedWithItsProgress() {
        val entry = firstMessage(0, ModelDownload("SigLIP", 0.5f, 1, 3))
        assertEquals("Downloading models (1/3)", entry.title)
        // Progress 0.5f shows as 50%.
        assertEquals("SigLIP · 50%", entry.detail)
    }

    @Test
    fun analysisThatWaitsForTheChargerIsAnnouncedUnplugged() {
        app.container.preferences.analyzeOnBattery.value = false
        assertEquals("Plug in to analyze the remaining 5 photos", firstMessage(5, null).detail)
    }
}
