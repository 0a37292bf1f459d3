package y3

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import app.vault2.PeopleScreenProbe
import com.telvoto.app.MemoryApp
import i18n.Lang
import kotlinx.coroutines.cancel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** J6.1/J6.2: the settings screen's models panel offers the download and queues it (ModelDownloadWorker). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class ModelPanelSettingsTest {
    @Test
    fun downloadFromSettingsQueuesTheModelDownload() {
        Lang.choice = "en"
        val app = ApplicationProvider.getApplicationContext<android.app.Application>() as MemoryApp
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val models = File(app.filesDir, "models").apply { mkdirs() }
        ShadowStatFs.registerStats(models, 4_000_000, 4_000_000, 4_000_000)
        // One byte short of the catalogue size does not count as downloaded.
        java.io.RandomAccessFile(File(models, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147711L) }
        val viewModel = AssistantViewModel(app)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { settingsContent(viewModel, {}, null) }
        val screen = PeopleScreenProbe(controller.get())
        screen.settle()
        assertTrue(screen.texts().toString(), "Download model" in screen.texts())

        screen.click("Download model")
        screen.waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("model-download").get().isNotEmpty() }
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("model-download").get().isNotEmpty())
        screen.waitFor { "Starting download…" in screen.texts() }
        assertTrue(screen.texts().toString(), "Starting download…" in screen.texts())
        WorkManager.getInstance(app).cancelAllWork().result.get()
        controller.destroy()
        viewModel.viewModelScope.cancel()
        screen.settle(2)
    }
}
