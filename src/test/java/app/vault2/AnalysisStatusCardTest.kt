/*
 * Composes AnalysisStatusContent directly and checks its English texts: the status, the grouped
 * done/total counts, the charging note and the heat warning. The thermal status is forced to
 * critical before the view model is built, so the warning shows. The test then fires the first
 * clickable node and polls until the settings' visionIndexing turns false. At the end the activity
 * is destroyed and the view model's scope is cancelled, so none of their work carries into later
 * tests.
 */
package app.vault2

import android.app.Application
import android.os.Looper
import android.os.PowerManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The analysis status card shows the count and mode, warns when the phone is hot, and its button pauses analysis. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class AnalysisStatusCardTest {
    /**
     * Delegates to the shared screenNodes helper for this activity's semantics nodes.
     */
    private fun nodes(activity: ComponentActivity) = screenNodes(activity)

    /**
     * Delegates to the shared screenTexts helper for the texts on screen.
     */
    private fun texts(activity: ComponentActivity) = screenTexts(activity)

    /**
     * Each round sleeps 50 ms of real time, so background threads can move on, then advances the
     * main looper by 100 ms. Ten rounds make 1 s of looper time.
     */
    private fun idle() {
        repeat(10) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun cardShowsCountsHeatWarningAndPausesOnTap() {
        // Lang.choice is set as well as the "en" qualifier.
        Lang.choice = "en"
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // A critical thermal status is what brings the heat warning onto the card.
        shadowOf(app.getSystemService(PowerManager::class.java)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL)
        val viewModel = AssistantViewModel(app)
        // The counts 1234 and 5678 appear as "1,234 / 5,678" under English number grouping.
        val card = AnalysisStatusContent(
            true, mutableStateOf(true), viewModel, {}, mutableStateOf(1234), mutableStateOf(5678),
            mutableStateOf(false), mutableStateOf(false),
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            // The card is cast to a composable that takes a Composer and a changed flag, and is
            // called with the current composer and 0.
            @Suppress("UNCHECKED_CAST")
            (card as (Composer, Int) -> Any?)(currentComposer, 0)
        }
        val warning = "Your phone is hot, so analysis is paused. It'll resume once it cools down."
        // Up to 8 rounds, 8 s of looper time, stopping as soon as the warning appears.
        for (i in 0 until 8) {
            idle()
            if (warning in texts(activity)) break
        }
        val shown = texts(activity)
        assertTrue(shown.toString(), "Analyzing" in shown)
        assertTrue(shown.toString(), "1,234 / 5,678" in shown)
        assertTrue(shown.toString(), "Analyzes while charging. Pauses if your phone gets hot." in shown)
        assertTrue(shown.toString(), warning in shown)

        // Analysis is on before the tap, so the later false has to come from the button.
        assertTrue(app.container.settings.visionIndexing.value)
        // The first clickable node in the unmerged tree is taken as the pause button.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // The setting may change off the main thread, so this polls for up to 8 rounds.
        for (i in 0 until 8) {
            if (!app.container.settings.visionIndexing.value) break
            idle()
        }
        assertFalse(app.container.settings.visionIndexing.value)
        // The heat watcher and the view model's work end with the test.
        controller.destroy()
        // A view model built by hand has no store to clear it, so its scope is cancelled directly.
        viewModel.viewModelScope.cancel()
        idle()
    }
}
