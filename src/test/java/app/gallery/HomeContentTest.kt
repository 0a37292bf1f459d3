/*
 * Composes HomeContent in a Robolectric activity with a real AssistantViewModel over the app
 * database. The database is seeded with two photos linked to event k1. show seeds and composes,
 * nodes walks the unmerged semantics tree, and waitFor and click poll while moving the main looper
 * forward. Tests jump to routes with nav.navigate, click by visible text or content description
 * and check the current destination's route pattern. show must run first, since it sets activity
 * and nav.
 */
package app.gallery

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Routes open the screens of their route bodies (ComposableRoutes, DetailScreenComposable). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class HomeContentTest {
    private lateinit var activity: ComponentActivity
    private lateinit var nav: NavHostController

    private fun show(): AssistantViewModel {
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        val db = app.container.database.openHelper.writableDatabase
        // Photos are taken one and two minutes after start, and the event spans start to start +
        // 120000 ms.
        val start = 1_700_000_000_000L
        for (i in 1..2) {
            db.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0)",
                arrayOf<Any>(i.toLong(), "content://media/$i", start + i * 60_000L),
            )
            // Both photos link to event k1.
            db.execSQL("INSERT INTO photo_event (mediaId, eventKey) VALUES (?, 'k1')", arrayOf<Any>(i.toLong()))
        }
        // Event k1 is a trip titled "Trip to Busan" with two photos and photo 1 as its cover.
        db.execSQL(
            "INSERT INTO event (key, kind, title, userTitle, aiTitle, aiSummary, aiType, aiText, reason, rule, startAt, endAt, placeLabel, photoCount, personCount, coverMediaId) VALUES ('k1', 'Trip', 'Trip to Busan', NULL, NULL, NULL, NULL, NULL, 'Away', 'r', ?, ?, 'Busan', 2, 0, 1)",
            arrayOf<Any>(start, start + 120_000L),
        )
        val vm = AssistantViewModel(app)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // nav is assigned inside composition, so it is set only once setContent has composed.
            nav = rememberNavController()
            HomeContent(PaddingValues(), nav, vm, true)
        }
        return vm
    }

    private fun nodes(): List<SemanticsNode> {
        // setContent puts a ComposeView as the first child of the content frame.
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The first child that implements RootForTest owns the semantics tree.
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach { walk(it) } }
        // The unmerged tree keeps every node, so text inside merged children is still found.
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    /**
     * Collects every Text value on every node into one flat list of strings.
     */
    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** Runs the looper in short steps (at most 5 s) until [text] shows. */
    private fun waitFor(text: String) {
        // Up to 100 rounds of a 20 ms sleep and 50 ms of looper time; the final assert lists all
        // shown texts on failure.
        repeat(100) {
            if (text in texts()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(texts().toString(), text in texts())
    }

    /** Clicks [text] on the screen navigated to last, once it is there (at most 5 s). */
    private fun click(text: String) {
        // Matches nodes by text or content description, climbs each to its nearest ancestor with
        // OnClick and takes the last in tree order.
        fun target() = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .mapNotNull { generateSequence(it) { n -> n.parent }.firstOrNull { n -> SemanticsActions.OnClick in n.config } }
            .lastOrNull()
        repeat(100) {
            target()?.let {
                // Invokes the click action directly, then gives the looper 100 ms to run
                // navigation.
                it.config[SemanticsActions.OnClick].action!!.invoke()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                return
            }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Reached only if no clickable match appeared in 100 rounds.
        throw AssertionError("no $text to click in " + texts())
    }

    @Test
    fun eventOpensItsStoryAndAPhotoOpensItsEvents() {
        show()
        // Lets the first composition settle before navigating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nav.navigate("event/k1")
        click("Watch as a story")
        // Destinations report their route pattern, not the filled-in path.
        assertEquals("story/{key}", nav.currentDestination?.route)
        waitFor("Trip to Busan")
        // Item 2 is the second seeded photo; its screen shows the title of the event it belongs
        // to.
        nav.navigate("item/2")
        click("Trip to Busan")
        assertEquals("event/{key}", nav.currentDestination?.route)
        // The key argument of the event route is k1.
        assertEquals("k1", nav.currentBackStackEntry?.arguments?.getString("key"))
    }

    @Test
    fun librarySectionListsItsScreensAndOpensSimilarPhotos() {
        show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        nav.navigate("library/Organize")
        // The Organize library section must show "Check locations" before "Similar photos" is
        // clicked.
        waitFor("Check locations")
        click("Similar photos")
        assertEquals("similar", nav.currentDestination?.route)
    }

    /** The home list's bell opens the notification log; the settings' Lab row opens the Lab. */
    @Test
    fun bellOpensNotificationsAndSettingsOpenTheLab() {
        show()
        // No idle first, since click itself polls until the bell is there.
        click("Notifications")
        assertEquals("notifications", nav.currentDestination?.route)
        nav.navigate("settings")
        click("Lab")
        assertEquals("lab", nav.currentDestination?.route)
    }
}
