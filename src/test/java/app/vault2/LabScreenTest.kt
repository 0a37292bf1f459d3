/*
 * Opens LabScreen over a LabViewModel in a plain activity and checks the first model rows and the
 * download button. It then pushes a new state into the view model's _state flow and waits for the
 * per-photo result to render. PeopleScreenProbe does the settling and text reading.
 */
package app.vault2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.assistant.LabViewModel
import app.assistant.ModelState
import app.assistant.PhotoResult
import app.embed.EmbeddingModel
import com.telvoto.app.MemoryApp
import i18n.Lang
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Lab screen reads the Lab state: model rows, the download button, messages, per-photo results. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class LabScreenTest {
    @Test
    fun showsModelsThenResultsOnceModelsAreReady() {
        // Matches the app's language choice to the en resource qualifier, since every asserted
        // label is English.
        Lang.choice = "en"
        val app = ApplicationProvider.getApplicationContext<MemoryApp>()
        val lab = LabViewModel(app)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { LabScreen(onBack = {}, vm = lab) }
        val screen = PeopleScreenProbe(controller.get())
        screen.settle()
        val before = screen.texts()
        assertTrue(before.toString(), "Face detection" in before && "Scene understanding" in before)
        assertTrue(before.toString(), "Download model" in before)

        // Every model entry becomes ModelState(true), and one photo result with 2 faces and two
        // labels is added; these are expected to read as "2 faces", "beach" and "sky".
        lab._state.update { s ->
            s.copy(
                models = s.models.mapValues { ModelState(true) },
                results = listOf(PhotoResult(1L, "content://media/external/images/media/1", 2, arrayListOf("beach", "sky"))),
                message = "done",
            )
        }
        screen.waitFor { "sky" in screen.texts() }
        val after = screen.texts()
        assertTrue(after.toString(), "2 faces" in after && "beach" in after && "sky" in after && "done" in after)
        // With every model ready only the start button remains.
        assertFalse(after.toString(), "Download model" in after)
        // Ends the activity and the view model's coroutines before a final settle, so nothing
        // started here keeps running into the next test.
        controller.destroy()
        lab.viewModelScope.cancel()
        screen.settle(2)
    }
}
