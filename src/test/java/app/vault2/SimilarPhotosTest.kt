/*
 * Puts three photos into one "Duplicate" group with photo 2 marked best, renders showBurstScreen
 * and checks the strip's labels, the header, the back button and deletion. Before the test, two
 * private flags on the main thread's AndroidUiDispatcher are cleared by reflection. The test polls
 * by drawing and advancing the looper until the last photo's label appears, then clicks the first
 * clickable node. Deletion is run through bestFirst and forgetDeleted on a worker thread, and
 * afterwards only the best photo's row remains.
 */
package app.vault2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Similar photos show the best shot first and marked; Delete keeps the best and drops the rest. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class SimilarPhotosTest {
    /** See EventScreensTest: a stale dispatch mark from an earlier test would stop this test's effects. */
    @Before
    fun unstickComposeDispatcher() {
        // Both private booleans are set to false on the current thread's dispatcher instance.
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
    }

    @Test
    fun groupShowsBestFirstAndDeleteKeepsOnlyTheBest() {
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        val db = app.container.database.openHelper.writableDatabase
        // Photo 2 is the sharpest and is also the row flagged isBest below; photo 1 is the least
        // sharp.
        val sharpness = mapOf(1L to 40.0, 2L to 90.0, 3L to 75.0)
        for ((id, s) in sharpness) {
            // takenAt is 1_700_000_000_000 + id × 1000, so the photos are one second apart.
            db.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone, sharpness) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0, ?)",
                arrayOf<Any>(id, "content://media/$id", 1_700_000_000_000L + id * 1000, s),
            )
            // All three rows share groupKey "g1"; isBest is 1 only for id 2.
            db.execSQL("INSERT INTO photo_group (mediaId, groupKey, kind, isBest) VALUES (?, 'g1', 'Duplicate', ?)", arrayOf<Any>(id, if (id == 2L) 1 else 0))
        }
        val viewModel = AssistantViewModel(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var back = false
        // The first lambda is the back callback, which sets the flag checked later.
        activity.setContent { showBurstScreen(viewModel, { back = true }, {}) }
        var texts = emptyList<String>()
        // At most 200 attempts. Each one draws first, then reads the texts, and only then sleeps
        // and advances the looper by 50 ms.
        for (step in 0 until 200) {
            // Drawing lays out what was composed last (the strip's LazyRow composes its photos then).
            activity.window.decorView.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
            texts = texts(activity)
            // Photo 1 has the lowest sharpness and is shown last, so its label means the whole
            // strip is composed.
            if ("Sharpness 40" in texts) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // The best photo shows the star label instead of its sharpness. The others follow in
        // falling sharpness, 75 then 40, and the filter keeps only these labels.
        assertEquals(texts.toString(), listOf("\u2605 Best", "Sharpness 75", "Sharpness 40"), texts.filter { it.startsWith("\u2605") || it.startsWith("Sharpness") })
        assertTrue(texts.toString(), "Delete" in texts)
        // The header: "Similar photos" with the groups' count, and its back button (the first clickable).
        assertTrue(texts.toString(), "Similar photos" in texts && texts.any { it.startsWith("1 groups") })
        // The action is invoked directly on the first node, in depth-first order, that carries
        // OnClick.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        assertTrue(back)

        // Takes one snapshot of the group's rows from the DAO flow.
        val group = runBlocking { viewModel.photoGroupDao.observeGroup("g1").first() }
        // As on the system's OK: off the main thread, like the screen's result handler.
        kotlin.concurrent.thread { forgetDeleted(viewModel, bestFirst(group, 2L).drop(1)) }.join()
        // Only mediaId 2 is left in the photo table.
        assertEquals(listOf(2L), runBlocking { viewModel.photoDao.observeAll().first() }.map { it.mediaId })
    }

    /**
     * Collects the texts the same way as screenTexts, but over this class's nodes.
     */
    private fun texts(activity: ComponentActivity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The screen's semantics nodes, in screen order. */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val view = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // Returns an empty list when no root is attached yet, so early polls read no texts instead
        // of throwing.
        val root = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<RootForTest>().firstOrNull() ?: return emptyList()
        val out = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            out += node
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }
}
