/*
 * Inserts three photos, two of them an hour apart and one three days later, then renders
 * showGroupedByDate. After a fixed settling period it collects every text in the semantics tree.
 * It expects exactly two day headers, the later day first.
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
import app.assistant.AssistantViewModel
import app.vault2.formatDateRange
import com.telvoto.app.MemoryApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Photos tab groups the indexed photos by day, newest day first. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PhotosByDateTest {
    @Test
    fun photosAreGroupedByDayNewestFirst() {
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        // One day in milliseconds: 24 × 3_600_000.
        val day = 86_400_000L
        // The first two times are 3_600_000 ms apart and are expected to share one header. The
        // third is 259_200_000 ms after the first and gets its own header.
        val times = listOf(1_700_000_000_000L, 1_700_000_000_000L + 3_600_000L, 1_700_000_000_000L + 3 * day)
        val db = app.container.database.openHelper.writableDatabase
        // mediaId is i + 1, so the rows get ids 1 to 3 and matching content URIs.
        times.forEachIndexed { i, t ->
            db.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0)",
                arrayOf<Any>(i + 1L, "content://media/${i + 1}", t),
            )
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = AssistantViewModel(app)
        activity.setContent { showGroupedByDate(viewModel) {} }
        // A fixed 30 rounds, about 3 s, of sleeping and advancing the looper. Unlike the polling
        // tests, this wait does not stop early.
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().first()
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        // The exact list means the tree holds only these two headers, with times[2]'s day before
        // times[0]'s. times[1] adds no header because it is expected to fall on the same day as
        // times[0].
        assertEquals(listOf(formatDateRange(times[2]), formatDateRange(times[0])), texts)
    }
}
