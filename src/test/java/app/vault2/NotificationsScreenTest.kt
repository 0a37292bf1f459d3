/*
 * Fills NotificationLog.entries with two entries, renders NotificationsScreen in a Robolectric
 * activity and collects the text of every unmerged semantics node in tree order. It then checks
 * that the newer entry is listed before the older one, that the subtitle and count are shown, and
 * that opening the screen stored a "seenAt" time in NotificationLog.prefs no earlier than the
 * moment before the activity was built.
 */
package app.vault2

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
import app.island.MessageLevel
import app.island.NotificationEntry
import app.island.NotificationLog
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The notifications route lists the log's entries with their counts, and opening it marks them seen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class NotificationsScreenTest {
    @Test
    fun entriesAreListedAndMarkedSeen() {
        Lang.choice = "en"
        // The result is unused; the cast only checks that the test's application is MemoryApp.
        ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        // "Indexed" has time 2000 and count 3; "Paused" has time 1000, no subtitle and count 1.
        NotificationLog.entries.value = listOf(
            NotificationEntry("Indexed", "12 photos", MessageLevel.Done, 3, 2_000L),
            NotificationEntry("Paused", null, MessageLevel.Pause, 1, 1_000L),
        )
        // This is taken before the screen exists, so any seenAt written while the screen opens is
        // at least this value.
        val before = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { NotificationsScreen {} }
        // Five 100 ms looper advances give composition and its effects time to run.
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Relies on the single child of the content view being the ComposeView that setContent
        // installed; the cast fails otherwise.
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // A missing "Indexed" gives -1, which lies outside the range. A missing "Paused" makes the
        // range empty. Either way the assertion fails.
        assertTrue(texts.toString(), texts.indexOf("Indexed") in 0 until texts.indexOf("Paused"))
        assertTrue(texts.toString(), "12 photos" in texts && "3" in texts)
        assertTrue(NotificationLog.prefs!!.getLong("seenAt", 0L) >= before)
        controller.destroy()
    }
}
