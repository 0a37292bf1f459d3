package app.vault2

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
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

    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        pump(25)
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
    fun tappedEventStarShowsItsRowWhichOpensTheEventByKey() {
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
        val nodes = starsOf(vm.selectedPhoto.value!!).second.map { it.first }
        val event = nodes.indexOfFirst { it.id == "e:trip:1" }
        val center = Offset(screen.width / 2f, screen.height * 0.5f)
        val scale = min(screen.width, screen.height) * 0.46f
        val at = nodePosition(arrayOfNulls<ProjectedPoint>(nodes.size), nodes, FloatArray(nodes.size) { 1f }, emptyList<Any>(), 0f, 0.35f, center, scale, event).position
        tap(screen, at.x, at.y)
        tap(screen, screen.width / 2f, screen.height - 20f)

        // End the endless animations and run the frame they left pending: a frame callback still
        // queued when the test ends would keep Compose's main dispatcher waiting in later tests.
        controller.pause().stop().destroy()
        pump(3)

        assertEquals(listOf("event trip:1"), opened)
    }
}
