package app.vault2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import app.memory.graph.NodeKind
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import starmap.ProjectedPoint
import starmap.nodePosition
import java.time.Duration
import kotlin.math.min

@RunWith(RobolectricTestRunner::class)
class GalaxyScreenTest {
    private fun photo(id: Long, city: String) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, id * 1000, "exif",
            null, null, null, null, null, null, null, null, false, 2, city, city, null, null, 1,
            null, null, null, null, null, null, null, null, null, null)

    private fun touch(view: View, action: Int, x: Float, y: Float, at: Long) =
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, action, x, y, 0))

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, t)
        touch(view, MotionEvent.ACTION_UP, x, y, t + 50)
        pump(25)
    }

    /** A horizontal drag of [dx] in one move. */
    private fun drag(view: View, x: Float, y: Float, dx: Float) {
        val t = SystemClock.uptimeMillis()
        touch(view, MotionEvent.ACTION_DOWN, x, y, t)
        pump(1)
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y, t + 50)
        pump(1)
        touch(view, MotionEvent.ACTION_UP, x + dx, y, t + 100)
        pump(5)
    }

    /** Runs frames by hand: the star map's endless animations never let the looper fall idle. */
    private fun pump(frames: Int) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(frames) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16))
            var n = 0
            while (!looper.isIdle && n++ < 200) looper.runOneTask()
        }
    }

    @Test
    fun draggedMapTurnsTappedStarBecomesCentreCrumbAndItsRowOpensIt() {
        PhotoViewModel.instance = null
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<MemoryApp>()
        runBlocking {
            app.container.database.photoDao().upsertPhotos(listOf(photo(1, "제주시"), photo(2, "제주시"), photo(3, "서울")))
            app.container.database.photoDao().replaceEvents(
                listOf(EventEntity("trip:1", "Trip", "제주 여행", null, null, null, null, null, "", "R3", 1000, 2000, "제주시", 2, 0, 1)),
                listOf(PhotoEventEntity(1, "trip:1"), PhotoEventEntity(2, "trip:1")),
            )
        }
        val opened = ArrayList<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Built directly: the activity's default factory would keep this test's Application in
        // lifecycle's shared AndroidViewModelFactory for every later test in the run.
        val vm = PhotoViewModel(app)
        activity.setContent { GalaxyScreen(vm, { opened += "person $it" }, { opened += "event $it" }, { opened += "ask $it" }, vm) }
        val end = System.currentTimeMillis() + 5_000
        while (vm.selectedPhoto.value == null && System.currentTimeMillis() < end) {
            pump(1); Thread.sleep(20)
        }
        // Let the stars fly out to their places.
        pump(160)

        val screen = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // A drag of 100 px turns the map by 0.8.
        drag(screen, 40f, 40f, 100f)
        val stars = starsAround(vm.selectedPhoto.value!!, "me")
        val center = Offset(screen.width / 2f, screen.height * 0.5f)
        val scale = min(screen.width, screen.height) * 0.46f
        val cache = arrayOfNulls<ProjectedPoint>(stars.stars.size)
        val places = stars.stars.indices.map { nodePosition(cache, stars.stars, FloatArray(stars.stars.size) { 1f }, stars.points, 0.8f, 0.35f, center, scale, it).position }
        // The star farthest from the others, so that the tap hits it alone.
        val star = places.indices.maxBy { i -> places.indices.filter { it != i }.minOfOrNull { (places[it] - places[i]).getDistance() } ?: Float.MAX_VALUE }
        val at = places[star]
        val node = stars.nodes[star]
        tap(screen, at.x, at.y)
        // The star is now the centre, after "me" in the breadcrumbs; its row opens its event, person or place.
        val texts = screenTexts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf(node.label, " \u203a ")))
        val open = screenNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text in setOf("Open", "\uc5f4\uae30") } }
        val bounds = open.boundsInRoot
        tap(screen, bounds.center.x, bounds.center.y)
        // The first crumb goes back to "me": the crumbs and the row leave.
        val home = screenNodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == texts.first() } }
        tap(screen, home.boundsInRoot.center.x, home.boundsInRoot.center.y)
        val after = screenTexts(activity)

        // End the endless animations and run the frame they left pending: a frame callback still
        // queued when the test ends would keep Compose's main dispatcher waiting in later tests.
        controller.pause().stop().destroy()
        pump(3)

        val expected = when (node.type) {
            NodeKind.Event -> "event ${node.ref}"
            NodeKind.Me, NodeKind.Person -> "person ${node.ref}"
            else -> "ask ${node.label}"
        }
        assertEquals(listOf(expected), opened)
        assertTrue(after.toString(), " \u203a " !in after)
    }
}
