package y3

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import app.vault2.PeopleScreenProbe
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import com.telvoto.app.MemoryApp
import i18n.Lang
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import androidx.work.WorkManager
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.io.RandomAccessFile

/** The settings screen (settingsContent): its rows save their choices and start their work. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
    private lateinit var viewModel: AssistantViewModel
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java)

    /** The settings screen over a new view model, settled. */
    private fun show(): PeopleScreenProbe {
        Lang.choice = "en"
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        viewModel = AssistantViewModel(app)
        controller.setup().get().setContent { settingsContent(viewModel, {}, null) }
        return PeopleScreenProbe(controller.get()).also { it.settle() }
    }

    /** Choosing Anytime is saved and the analysis card's mode text follows it, both ways. */
    @Test
    fun anytimeIsSavedAndShownOnTheAnalysisCard() {
        val screen = show()
        assertTrue(screen.texts().toString(), "Analyzes while charging. Pauses if your phone gets hot." in screen.texts())

        screen.click("Anytime")
        screen.waitFor { "Analyzes even when not charging. Pauses if your phone gets hot." in screen.texts() }
        assertTrue(screen.texts().toString(), "Analyzes even when not charging. Pauses if your phone gets hot." in screen.texts())
        assertEquals(true, app.getSharedPreferences("settings", 0).getBoolean("analyzeAnytime", false))
        // The radio shows the saved choice.
        assertEquals(listOf(false, true), screen.selected())
        screen.click("Only while charging")
        screen.waitFor { "Analyzes while charging. Pauses if your phone gets hot." in screen.texts() }
        assertEquals(false, app.getSharedPreferences("settings", 0).getBoolean("analyzeAnytime", true))
        assertEquals(listOf(true, false), screen.selected())
        // The card's heat watcher and the view model's work end with the test.
        controller.destroy()
        viewModel.viewModelScope.cancel()
        screen.settle(2)
    }

    /** Re-check photo library enqueues indexing; without full photo access it says the whole library is rechecked. */
    @Test
    fun recheckEnqueuesIndexing() {
        val screen = show()
        screen.click("Re-check photo library")
        screen.waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get().isNotEmpty() }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get().size)
        assertEquals("Rechecking your whole photo library", ShadowToast.getTextOfLatestToast())
        viewModel.viewModelScope.cancel()
    }

    /** The face recognition switch turns it on and saves the consent. */
    @Test
    fun theSwitchTurnsFaceRecognitionOn() {
        val screen = show()
        assertTrue(screen.texts().toString(), "Use face recognition" in screen.texts())
        screen.toggle()
        screen.waitFor { app.container.deviceLocation.state.value }
        assertTrue(app.container.deviceLocation.state.value)
        assertTrue(app.getSharedPreferences("device_location", 0).getBoolean("faceConsent", false))
        viewModel.viewModelScope.cancel()
    }

    /** The models panel queues the download (ModelDownloadWorker) for Wi-Fi only; "Download now on mobile data" replaces it with one for any network. */
    @Test
    fun downloadFromSettingsQueuesTheModelDownload() {
        val models = File(app.filesDir, "models").apply { mkdirs() }
        ShadowStatFs.registerStats(models, 4_000_000, 4_000_000, 4_000_000)
        // One byte short of the catalogue size does not count as downloaded.
        RandomAccessFile(File(models, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147711L) }
        // A metered connection: the panel also offers the download over mobile data.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val metered = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, metered)
        val screen = show()
        assertTrue(screen.texts().toString(), "Download on Wi-Fi" in screen.texts())
        val queued = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("model-download").get().filter { !it.state.isFinished } }

        screen.click("Download on Wi-Fi")
        screen.waitFor { queued().isNotEmpty() }
        assertEquals(NetworkType.UNMETERED, queued().single().constraints.requiredNetworkType)
        screen.waitFor { "Waiting for Wi-Fi. The download starts automatically once you're connected." in screen.texts() }
        assertTrue(screen.texts().toString(), "Waiting for Wi-Fi. The download starts automatically once you're connected." in screen.texts())
        // "Download now on mobile data" replaces the Wi-Fi-only request with one for any network.
        screen.click("Download now on mobile data")
        screen.waitFor { queued().singleOrNull()?.constraints?.requiredNetworkType == NetworkType.CONNECTED }
        assertEquals(NetworkType.CONNECTED, queued().single().constraints.requiredNetworkType)
        WorkManager.getInstance(app).cancelAllWork().result.get()
        controller.destroy()
        viewModel.viewModelScope.cancel()
        screen.settle(2)
    }
}
