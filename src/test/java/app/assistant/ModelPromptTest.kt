/*
 * Drives ConnectivityJob with the model_download preferences and two Compose states, the pending
 * byte total and whether to show the download prompt. Each test first makes the active network
 * report internet without the not-metered capability. One test leaves a stale file and one present
 * model in filesDir/models; the other records a recent Later tap.
 */
package app.assistant

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.embed.EmbeddingModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ModelPromptTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val prefs get() = context.getSharedPreferences("model_download", Context.MODE_PRIVATE)

    private fun meteredInternet() {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // With only the internet capability added, NET_CAPABILITY_NOT_METERED is absent and the
        // network counts as metered.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @Test
    fun offersTheMissingRequiredModelsOnMeteredInternet() = runBlocking {
        meteredInternet()
        val dir = File(context.filesDir, "models").apply { mkdirs() }
        File(dir, "stale.bin").writeText("x")
        // SFace at its exact size counts as present; GEMMA is optional.
        java.io.RandomAccessFile(File(dir, EmbeddingModel.SFACE.fileName), "rw").use { it.setLength(EmbeddingModel.SFACE.sizeBytes) }
        val pending = mutableLongStateOf(0L)
        val show = mutableStateOf(false)
        ConnectivityJob(prefs, context, pending, show).run()
        // The sum over the required models still missing: YUNET, SIGLIP and SIGLIP_TEXT.
        val expected = EmbeddingModel.YUNET.sizeBytes + EmbeddingModel.SIGLIP.sizeBytes + EmbeddingModel.SIGLIP_TEXT.sizeBytes
        assertEquals(expected, pending.longValue)
        assertTrue(show.value)
        // Files in the models directory that match no model are removed.
        assertFalse(File(dir, "stale.bin").exists())
    }

    @Test
    fun laterHidesThePromptForADay() = runBlocking {
        meteredInternet()
        // Later was tapped an hour ago, 3,600,000 ms, which is inside the one-day window of
        // 86,400,000 ms.
        prefs.edit().putLong("laterAt", System.currentTimeMillis() - 3_600_000L).apply()
        val pending = mutableLongStateOf(-1L)
        val show = mutableStateOf(false)
        ConnectivityJob(prefs, context, pending, show).run()
        // pending keeps its initial -1, so the job returned before computing any total.
        assertEquals(-1L, pending.longValue)
        assertFalse(show.value)
    }
}
