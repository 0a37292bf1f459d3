/*
 * Seeds three photo rows and one event straight into the app database, then renders
 * eventListScreen in a Robolectric activity. It polls the unmerged semantics tree until the event
 * title shows. It then checks the title and the photo count, clicks the card through its semantics
 * action and expects the open callback to receive the event id. Teardown destroys the activity,
 * cancels the view model scope and idles the looper once more.
 */
package y3

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.photo.EventEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The events route lists each event as a card with its title and photo count; a tap opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class EventListTest {
    @Test
    fun eventCardsShowTitleAndCountAndOpenTheEvent() {
        Lang.choice = "en"
        // Under Robolectric the application is the app's own class, and its container exposes the
        // Room database used below.
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        (1L..3L).forEach { id ->
            app.container.database.openHelper.writableDatabase.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0)",
                arrayOf<Any>(id, "content://media/$id", 1_700_000_000_000L + id),
            )
        }
        // runBlocking makes the event write finish before the screen is composed.
        runBlocking {
            // The count of 3 matches the three photo rows inserted above. The two timestamps equal
            // the first and last photo's takenAt, 1_700_000_000_000 plus 1 and plus 3.
            app.container.database.photoDao().replaceEvents(
                listOf(EventEntity("trip:1", "Trip", "Jeju trip", null, null, null, null, null, "", "R3", 1_700_000_000_001L, 1_700_000_000_003L, "Jeju", 3, 0, 1)),
                emptyList(),
            )
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val viewModel = AssistantViewModel(app)
        val opened = ArrayList<String>()
        // The final lambda records every id the screen asks to open, so the click below can be
        // checked.
        activity.setContent { eventListScreen(viewModel, {}) { opened += it } }
        val nodes = ArrayList<SemanticsNode>()
        // Up to 30 rounds of 100 ms real sleep, which lets work on other threads run, plus 100 ms
        // of main-looper time. That caps the wait at about 3 s.
        for (i in 0 until 30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // setContent installs a ComposeView as the first child of the content frame; its
            // RootForTest child owns the semantics tree.
            val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
            // Cleared on each round so nodes holds only the latest snapshot of the tree.
            nodes.clear()
            fun walk(node: SemanticsNode) {
                nodes += node
                node.children.forEach { walk(it) }
            }
            // The unmerged tree keeps each Text on its own node instead of folding it into the
            // clickable card.
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            // If the title never appears, the loop runs out and the assertions below fail, showing
            // the collected texts.
            if (nodes.any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Jeju trip" } }) break
        }
        val texts = nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Jeju trip" in texts)
        // The count follows the app language, which other tests may leave in either setting.
        assertTrue(texts.toString(), "3 photos" in texts || "\uc0ac\uc9c4 3\uc7a5" in texts)
        // Looks for text on the node itself or on any of its descendants, at any depth.
        fun holds(node: SemanticsNode, text: String): Boolean =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { holds(it, text) }
        // The title lies on a child node, so the card is the first node with a click action whose
        // subtree holds the title.
        val card = nodes.first { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it, "Jeju trip") }
        // Runs the click action directly instead of sending a touch event.
        card.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("trip:1"), opened)
        // The activity is destroyed and the view model's coroutines are cancelled, then the looper
        // is idled so pending main-thread work ends within this test.
        controller.destroy()
        viewModel.viewModelScope.cancel()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
