package y3

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J12.15: choosing Anytime in settings is saved and the analysis card's mode text follows it. */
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

    @Test
    fun anytimeIsSavedAndShownOnTheAnalysisCard() {
        val screen = show()
        assertTrue(screen.texts().toString(), "Analyzes while charging. Pauses if your phone gets hot." in screen.texts())

        screen.click("Anytime")
        screen.waitFor { "Analyzes even when not charging. Pauses if your phone gets hot." in screen.texts() }
        assertTrue(screen.texts().toString(), "Analyzes even when not charging. Pauses if your phone gets hot." in screen.texts())
        assertEquals(true, app.getSharedPreferences("settings", 0).getBoolean("analyzeAnytime", false))
        // The card's heat watcher and the view model's work end with the test.
        controller.destroy()
        viewModel.viewModelScope.cancel()
        screen.settle(2)
    }

    /** J12.16: Re-check photo library enqueues indexing; without full photo access it says the whole library is rechecked. */
    @Test
    fun recheckEnqueuesIndexing() {
        val screen = show()
        screen.click("Re-check photo library")
        screen.waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get().isNotEmpty() }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-metadata").get().size)
        assertEquals("Rechecking your whole photo library", ShadowToast.getTextOfLatestToast())
        viewModel.viewModelScope.cancel()
    }
}
