/*
 * Seeds three photos and one event, then renders homeListScreen with empty callbacks. It polls the
 * screen's text until the event title and the organize line both appear. It then checks the
 * greeting, the organize line with its count, the recent-events heading and the event title.
 * Cleanup follows the same order as in the event list test.
 */
package y3

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import app.photo.EventEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home list shows the greeting, the organize card with its count and the recent events. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class HomeListTest {
    /**
     * Walks the unmerged semantics tree depth first and returns every Text value in tree order.
     * Nodes without text add nothing.
     */
    private fun texts(activity: ComponentActivity): List<String> {
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return texts
    }

    @Test
    fun homeListShowsGreetingOrganizeCardAndRecentEvents() {
        Lang.choice = "en"
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        // Installs a WorkManager built with the default configuration, so code that asks for
        // WorkManager's instance during the test gets this one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val db = app.container.database
        (1L..3L).forEach { id ->
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0)",
                arrayOf<Any>(id, "content://media/$id", 1_700_000_000_000L + id),
            )
        }
        // Blocks until the event is stored, so the first frame can already read it.
        runBlocking {
            db.photoDao().replaceEvents(
                listOf(EventEntity("trip:1", "Trip", "Jeju trip", null, null, null, null, null, "", "R3", 1_700_000_000_001L, 1_700_000_000_003L, "Jeju", 3, 0, 1)),
                emptyList(),
            )
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val viewModel = AssistantViewModel(app)
        // All seven navigation callbacks are empty; the test checks only the text shown.
        activity.setContent { homeListScreen(viewModel, {}, {}, {}, {}, {}, {}, {}) }
        var shown = emptyList<String>()
        // Up to 40 rounds, about 4 s, each sleeping 100 ms and advancing the main looper by 100
        // ms.
        for (i in 0 until 40) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(activity)
            // The title and the organize line can appear in different rounds, so the loop waits
            // for both. startsWith accepts the line before its count is final.
            if ("Jeju trip" in shown && shown.any { it.startsWith("All photos organized") }) break
        }
        assertTrue(shown.toString(), "Your moments, again." in shown)
        // The expected count of 3 equals the number of photo rows seeded above.
        assertTrue(shown.toString(), "All photos organized · 3" in shown)
        assertTrue(shown.toString(), "Recent events" in shown)
        assertTrue(shown.toString(), "Jeju trip" in shown)
        // Cancelling the view model scope after destroying the activity stops its remaining
        // coroutines. The final idle lets queued main-thread work finish.
        controller.destroy()
        viewModel.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
