/*
 * Drives TitleRow (the event page) and EventStoryScreen against a database seeded by raw SQL with
 * four photos, their links to event "k1", the event row and one saved caption. show builds a new
 * activity and stores it in activity, and nodes, waitFor and touch all read that field. Time moves
 * only as the tests step the main looper: waitFor polls the unmerged semantics tree for a text,
 * and advance moves the clock in 50 ms steps. A @Before clears the stuck scheduling flags on the
 * main-thread Compose dispatcher, and an @After unpauses the choreographer that the story tests
 * pause, because both are shared across tests.
 */
package app.vault2

import app.assistant.app

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import java.time.Duration
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** An event's detail screen and its story pages, from the database; a press holds the story. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class EventScreensTest {
    /**
     * Base epoch milliseconds; photo i is taken at start + i minutes, and the event runs from
     * start to start + 4 minutes.
     */
    private val start = 1_700_000_000_000L

    /**
     * Writes through the writable SQLite database directly, so columns that are not listed keep
     * their defaults. It also saves a caption for photo 2 in the "ai_notes" preferences under the
     * generator's key, then returns a new view model.
     */
    private fun seed(): AssistantViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        val db = app.container.database.openHelper.writableDatabase
        for (i in 1..4) {
            db.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0)",
                arrayOf<Any>(i.toLong(), "content://media/$i", start + i * 60_000L),
            )
            // Links photos 1 to 4 to event "k1".
            db.execSQL("INSERT INTO photo_event (mediaId, eventKey) VALUES (?, 'k1')", arrayOf<Any>(i.toLong()))
        }
        db.execSQL(
            "INSERT INTO event (key, kind, title, userTitle, aiTitle, aiSummary, aiType, aiText, reason, rule, startAt, endAt, placeLabel, photoCount, personCount, coverMediaId) VALUES ('k1', 'Trip', 'Trip to Busan', NULL, NULL, 'A sunny day by the sea.', NULL, NULL, 'Two days away from home', 'r', ?, ?, 'Busan', 4, 0, 1)",
            arrayOf<Any>(start, start + 240_000L),
        )
        // Photo 2 is the only one with a saved caption, so "Waves at noon" marks the second photo
        // page in the story.
        app.getSharedPreferences("ai_notes", 0).edit().putString(ai.agent.AiNoteGenerator.noteKey("caption:2"), "Waves at noon").commit()
        return AssistantViewModel(app)
    }

    private lateinit var activity: ComponentActivity

    /**
     * The main thread's Compose dispatcher lives across tests; a test that ended with a dispatch
     * still queued leaves it marked as scheduled while Robolectric drops the queued message, and
     * no effect would run again. Clear the marks so this test's effects are dispatched.
     */
    @Before
    fun unstickComposeDispatcher() {
        // The dispatcher bound to the current thread, which is the main thread in these tests.
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            // Both flags are cleared by reflection, so the next dispatch is scheduled again.
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    /** The paused choreographer outlives a test; later tests need frames on idle again. */
    @After
    fun resumeFrames() {
        // Undoes setPaused(true) from the story tests.
        ShadowChoreographer.setPaused(false)
    }

    private fun advance(ms: Long) {
        // Runs ms / 50 steps, each a 5 ms real sleep and 50 ms of looper time; advance(6800) makes
        // 136 steps, and any remainder under 50 ms is dropped.
        repeat((ms / 50).toInt()) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun nodes(): List<SemanticsNode> {
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // Returns an empty list while the Compose root is not attached yet, so a caller can keep
        // polling.
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().firstOrNull()
            ?: return emptyList()
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes += node
            node.children.forEach { walk(it) }
        }
        // The unmerged tree keeps each child's text on its own node, so a button's label is found
        // on the button's child.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return nodes
    }

    private fun show(content: @Composable () -> Unit) {
        // A new activity for each show; nodes and touch use whichever activity was shown last.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
    }

    /** Steps the clock 50 ms at a time (at most 10 s of waiting) until [text] shows; the screen's nodes. */
    private fun waitFor(text: String): List<SemanticsNode> {
        // Each try sleeps 20 ms of real time and advances the looper 50 ms, up to 200 tries.
        repeat(200) {
            val nodes = nodes()
            if (text in nodes.texts()) return nodes
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // After the last try it returns the nodes anyway and leaves the report to the caller's
        // assertion.
        return nodes()
    }

    /**
     * Collects every Text entry of every node, in tree order.
     */
    private fun List<SemanticsNode>.texts() = flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Opening an event's page asks the on-device model for its title, which the page then shows. */
    @Test
    fun openingAnEventPageWritesItsAiTitle() {
        val viewModel = seed()
        // Creates a model file with this name under filesDir/models and sets its length without
        // writing contents; the story tests skip this.
        java.io.RandomAccessFile(java.io.File(java.io.File(viewModel.app().filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        // The last callback receives the key of the story to open.
        show { TitleRow(viewModel, "k1", {}, {}, {}) }
        // The stand-in model's first reply line is the event's kind fact.
        val texts = waitFor("Kind: Trip").texts()
        assertTrue(texts.toString(), "Kind: Trip" in texts)
    }

    @Test
    fun eventDetailShowsTheEventAndOpensItsStory() {
        val viewModel = seed()
        val opened = ArrayList<Any?>()
        show { TitleRow(viewModel, "k1", {}, {}, { opened += it }) }
        // Waits for the title first, then for the photo count, which may come later.
        waitFor("Trip to Busan")
        val nodes = waitFor("4 photos")
        val texts = nodes.texts()
        assertTrue(texts.toString(), "Trip to Busan" in texts)
        assertTrue(texts.toString(), "Busan" in texts)
        assertTrue(texts.toString(), "Two days away from home" in texts)
        assertTrue(texts.toString(), "A sunny day by the sea." in texts)
        assertTrue(texts.toString(), "4 photos" in texts)
        // The story button is either a clickable node whose child holds "Watch as a story" or a
        // clickable node that holds the text itself.
        val story = nodes.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Watch as a story" } } || n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Watch as a story" } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        story.config[SemanticsActions.OnClick].action!!.invoke()
        // The story callback got exactly the event key, once.
        assertEquals(listOf<Any?>("k1"), opened)
        // From the page: the menu button (after back) opens "Event name"; Save writes the title trimmed.
        nodes().filter { n -> n.config.contains(SemanticsActions.OnClick) && !n.config.contains(SemanticsProperties.Text) && n.children.none { it.config.contains(SemanticsProperties.Text) } }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Lets the menu's dialog open before its window is searched.
        shadowOf(Looper.getMainLooper()).idle()
        // Searches depth-first through the view groups for the first Compose root, because the
        // dialog window has its own root.
        fun View.root(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).root() } }
        // Collects every node of the latest dialog's unmerged semantics tree.
        val dialog = ArrayList<SemanticsNode>().also { out -> fun walk(n: SemanticsNode) { out += n; n.children.forEach { walk(it) } }
            walk(ShadowDialog.getLatestDialog().window!!.decorView.root()!!.semanticsOwner.unmergedRootSemanticsNode) }
        // Enters the title with leading and trailing spaces through the field's SetText action.
        dialog.first { it.config.contains(SemanticsActions.SetText) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("  Sea days "))
        // The Save button is the clickable node with a child whose text is "Save".
        dialog.first { n -> n.config.contains(SemanticsActions.OnClick) && n.children.any { c -> "Save" in c.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The page shows the title without its spaces.
        assertTrue("Sea days" in waitFor("Sea days").texts())
    }

    @Test
    fun storyCoverShowsTheEventThenPhotosWithCaptions() {
        val viewModel = seed()
        val opened = ArrayList<String>()
        // Frames run only as the clock is advanced, so the pages advance with advance() alone.
        ShadowChoreographer.setPaused(true)
        show { EventStoryScreen(viewModel, "k1", {}, { opened += it }) }
        val cover = waitFor("Trip to Busan").texts()
        assertTrue(cover.toString(), "Trip to Busan" in cover)
        assertTrue(cover.toString(), "Busan" in cover)
        // The cover stays 2.5 s, each photo 4 s: at 8 s the second photo shows with its caption.
        advance(6800)
        val second = waitFor("Waves at noon").texts()
        assertTrue(second.toString(), "Waves at noon" in second)
        // Twelve more seconds take the story past the third and fourth photos, which end at 14.5 s
        // and 18.5 s, to the end page.
        advance(12000)
        val end = waitFor("View event")
        // Every photo was shown and the event has no people.
        assertTrue(end.texts().toString(), "4 of 4 photos · 0 people" in end.texts())
        end.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "View event" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // "View event" passes the event key to the open callback.
        assertEquals(listOf("k1"), opened)
        // Watch again: the story is back on its cover, and plays on from there.
        end.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Watch again" } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // One second after "Watch again" is still inside the cover's 2.5 s.
        advance(1000)
        assertTrue(nodes().texts().toString(), "Trip to Busan" in waitFor("Trip to Busan").texts())
        // The same 6.8 s as the first run brings the second photo and its caption back.
        advance(6800)
        assertTrue("Waves at noon" in waitFor("Waves at noon").texts())
    }

    private fun touch(action: Int, x: Float, y: Float, downAt: Long) {
        val view = activity.window.decorView
        // The down time ties a down and its up into one gesture, and the event time is the current
        // uptime.
        val event = MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
        // Idles after each event, so the gesture is handled before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPressHoldsTheStoryAndATapMovesOn() {
        val viewModel = seed()
        ShadowChoreographer.setPaused(true)
        show { EventStoryScreen(viewModel, "k1", {}, {}) }
        assertTrue("Trip to Busan" in waitFor("Trip to Busan").texts())
        val view = activity.window.decorView
        // Four fifths across the width, on the right-hand side, where a tap moves forward.
        val x = view.width * 0.8f
        val y = view.height / 2f
        // Held down past the cover's 2.5 s and a photo's 4 s: the cover (with its place) stays.
        val downAt = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, downAt)
        // Seven seconds is past the cover's 2.5 s and one photo's 4 s together.
        advance(7000)
        // The place label, which the cover shows, is still on screen, so the hold kept the cover.
        assertTrue(nodes().texts().toString(), "Busan" in nodes().texts())
        touch(MotionEvent.ACTION_UP, x, y, downAt)
        // A tap on the right: a photo page at once.
        val at = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, x, y, at)
        // Down and up at the same moment form a tap, not a hold.
        touch(MotionEvent.ACTION_UP, x, y, at)
        advance(1000)
        val texts = nodes().texts()
        // The title is still shown but the place label is not, which separates a photo page from
        // the cover.
        assertTrue(texts.toString(), "Trip to Busan" in texts && "Busan" !in texts)
    }
}
