package app.vault2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J11.11 and the face-recognition switch: the face settings rows save their choice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class FaceRecognitionSettingsTest : PeopleScreenTest() {

    @Before
    fun workManager() {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }

    private fun open(variant: Int, initial: Boolean): PeopleScreenProbe {
        val activity = controller.setup().get()
        val viewModel = AssistantViewModel(app)
        val content = FaceRecognitionSettingsContent(viewModel, mutableStateOf<Any?>(initial), variant)
        @Suppress("UNCHECKED_CAST")
        activity.setContent { (content as (androidx.compose.runtime.Composer, Int) -> Any?)(androidx.compose.runtime.currentComposer, 0) }
        return PeopleScreenProbe(activity).also { it.settle() }
    }

    @Test
    fun theSwitchTurnsFaceRecognitionOn() {
        val screen = open(0, false)
        assertTrue(screen.texts().toString(), "Use face recognition" in screen.texts())
        screen.toggle()
        screen.waitFor { app.container.deviceLocation.state.value }
        assertTrue(app.container.deviceLocation.state.value)
        assertTrue(app.getSharedPreferences("device_location", 0).getBoolean("faceConsent", false))
    }

    @Test
    fun whenToAnalyseIsSavedBothWays() {
        val screen = open(1, false)
        screen.click("Anytime")
        assertEquals(true, app.container.settings.analyzeAnytime.value)
        assertEquals(true, app.getSharedPreferences("settings", 0).getBoolean("analyzeAnytime", false))
        screen.click("Only while charging")
        assertEquals(false, app.container.settings.analyzeAnytime.value)
        assertEquals(false, app.getSharedPreferences("settings", 0).getBoolean("analyzeAnytime", true))
    }
}
