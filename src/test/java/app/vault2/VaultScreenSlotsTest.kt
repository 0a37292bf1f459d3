/*
 * Renders two vault-area screens in a bare ComponentActivity under Robolectric and checks the text
 * their semantics expose, read through PeopleScreenProbe. The Lab test feeds a LabViewModel's
 * state flow directly with one photo result and one step's timings, then waits until the screen
 * shows them. The export test draws one slot of VaultScreenContent2 with a fixed list of three
 * entries. Lang.choice is set at the start of each test so the strings come out in English,
 * matching the asserted text.
 */
package app.vault2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.assistant.LabViewModel
import app.assistant.ModelState
import app.assistant.PhotoResult
import app.assistant.StageStat
import com.telvoto.app.MemoryApp
import i18n.Lang
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** VaultScreenContent2's slots: the Lab's time per step (case 3) and the export-all title (case 10). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class VaultScreenSlotsTest {
    @Test
    fun labResultsShowEachStepsAverageMedianAndCount() {
        Lang.choice = "en"
        val app = ApplicationProvider.getApplicationContext<MemoryApp>()
        val lab = LabViewModel(app)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { LabScreen(onBack = {}, vm = lab) }
        val screen = PeopleScreenProbe(controller.get())
        // Writing _state directly skips running any model: every model is marked ready and the
        // step timings are given, so only the screen's formatting is under test.
        lab._state.update { s ->
            s.copy(
                models = s.models.mapValues { ModelState(true) },
                results = listOf(PhotoResult(1L, "content://media/external/images/media/1", 2, arrayListOf("sky"))),
                stats = listOf(StageStat("detect", listOf(40.0, 10.0, 30.0, 20.0))),
                wallMsPerPhoto = 120.0,
            )
        }
        // The state is collected asynchronously, so the probe settles for up to 20 s of wall time
        // until the step's name appears.
        screen.waitFor { "detect" in screen.texts() }
        val texts = screen.texts()
        // Average 25; the median is the sorted list's element size/2 (30), not the mean of the middle two.
        assertTrue(texts.toString(), "Time per step (ms)" in texts && "25 · 30 · 4" in texts)
        // 120 ms per photo times 10,000 photos is 1,200,000 ms, which is 20 minutes.
        assertTrue(texts.toString(), "120ms per photo → about 20 min for 10,000 photos (on this device's CPU)" in texts)
        controller.destroy()
        // The view model was built by hand rather than by an owner, so destroying the activity
        // leaves its scope running; cancelling it and settling stops that work before the next
        // test.
        lab.viewModelScope.cancel()
        screen.settle(2)
    }

    @Test
    fun exportAllTitleCountsTheVaultPhotos() {
        Lang.choice = "en"
        val photos = mutableStateOf<Any?>(listOf("a", "b", "c"))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The composable is invoked by hand with the current composer and no changed flags; the
        // list's three entries give the count in the title.
        controller.get().setContent { VaultScreenContent2(photos, 10).invoke(currentComposer, 0) }
        val screen = PeopleScreenProbe(controller.get())
        screen.settle(2)
        assertTrue(screen.texts().toString(), "Export all vault photos (3)?" in screen.texts())
        controller.destroy()
    }
}
