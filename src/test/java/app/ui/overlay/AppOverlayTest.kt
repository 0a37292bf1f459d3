package app.ui.overlay

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.island.IslandMessage
import app.island.IslandMsg
import app.island.IslandQueue
import app.island.MessageLevel
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A message queued on the island queue shows as the overlay's banner, with its progress. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A plain application: the app's own start posts island messages of its own.
@Config(application = android.app.Application::class)
class AppOverlayTest {
    @Test
    fun aQueuedMessageShowsAsTheBanner() {
        // Drop what other tests left queued in this process.
        val queue = IslandQueue::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(IslandQueue)
        @Suppress("UNCHECKED_CAST")
        while ((queue as kotlinx.coroutines.channels.Channel<IslandMsg>).tryReceive().isSuccess) {
        }
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { AppOverlay() }
        shadowOf(Looper.getMainLooper()).idle()

        val title = "Analysing photos ${System.nanoTime()}"
        IslandQueue.enqueue(IslandMessage(title, "120 of 263", MessageLevel.Working, progress = 0.456f, log = false))
        val texts = ArrayList<String>()
        for (attempt in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts.clear()
            val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
            val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
            fun walk(node: SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
                node.children.forEach { walk(it) }
            }
            walk(root.semanticsOwner.unmergedRootSemanticsNode)
            if (title in texts) break
        }
        // Leave no composition (and its island loop) running for the tests after this one.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The percentage is truncated: 0.456 shows 45.
        for (expected in listOf(title, "120 of 263", "45")) {
            assertTrue("$expected in $texts", expected in texts)
        }
    }
}
