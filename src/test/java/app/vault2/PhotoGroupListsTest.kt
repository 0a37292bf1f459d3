/*
 * Seeds three photo rows into the app database, renders the vault overview and the assistant
 * screen under Robolectric, and reads their texts back from the semantics tree. setUp clears two
 * private flags on the main thread's AndroidUiDispatcher, installs a WorkManager instance and
 * forces English before inserting rows. Two rows share the model "Pixel 8", the city "Seoul" and
 * the bucket "Camera"; the third has "X100V", no city and the bucket "Trips". waitFor drives the
 * main looper and a software draw until a predicate on the texts holds, and tearDown puts the
 * language back to "auto".
 */
package app.vault2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantScreen
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.After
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

/** The list items of PhotoGroupContent (top lists) and PhotoGroupItemContent (an answer's photos). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en-h1600dp")
class PhotoGroupListsTest {
    /**
     * The application is a MemoryApp, and its container's database is the one the screens read, so
     * rows inserted here are what they show.
     */
    private val app = ApplicationProvider.getApplicationContext<MemoryApp>()

    /** See EventScreensTest: a stale dispatch mark from an earlier test would stop this test's effects. */
    @Before
    fun setUp() {
        // The dispatcher bound to the current thread; reflection sets both private booleans to
        // false on this same instance.
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // Lets WorkManager lookups made during the test return this instance, which is built with
        // a default Configuration.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // The expected strings below are English, so the language is fixed before anything is
        // composed.
        Lang.choice = "en"
        val db = app.container.database.openHelper.writableDatabase
        // The expected lists are derived from these rows: Camera 2 and Trips 1, Seoul 2 (the null
        // city is left out of Places), Pixel 8 2 and X100V 1.
        val rows = listOf(Triple("Pixel 8", "Seoul", "Camera"), Triple("Pixel 8", "Seoul", "Camera"), Triple("X100V", null, "Trips"))
        for ((i, row) in rows.withIndex()) {
            // Ids start at 1, so mediaId and the uri suffix match. takenAt grows by one day per
            // id, so id 3 gets 1_680_000_000_000 + 3 × 86_400_000 = 1_680_259_200_000 and is the
            // newest.
            val id = i + 1L
            db.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone, model, placeCity, bucket) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0, ?, ?, ?)",
                arrayOf<Any?>(id, "content://media/$id", 1_680_000_000_000L + id * 86_400_000L, row.first, row.second, row.third),
            )
        }
    }

    @After
    fun tearDown() {
        Lang.choice = "auto"
    }

    /**
     * Makes at most 300 attempts. Each attempt advances the looper clock by 50 ms, draws, reads
     * the texts and stops once done accepts them. It returns the last texts even if done never
     * held, so a failed assertion prints what was on screen.
     */
    private fun waitFor(activity: ComponentActivity, done: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        for (step in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Drawing lays out what was composed last (lazy rows compose their items then).
            activity.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            texts = screenTexts(activity)
            if (done(texts)) break
            // The real-time pause gives background threads, such as database queries and the view
            // model's work, time to post results.
            Thread.sleep(20)
        }
        return texts
    }

    @Test
    fun libraryTabShowsTheTopFoldersPlacesAndCameras() {
        val viewModel = AssistantViewModel(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The three trailing lambdas are no-op callbacks.
        activity.setContent { y3.showVaultOverview(viewModel, {}, {}, {}) }
        // "X100V" is the last entry of the last list, so once it appears the lists above it are
        // composed too.
        val texts = waitFor(activity) { "X100V" in it }
        // The menu's "Sync all gallery photos" row (SetupScreenLambda 27) is on the tab.
        assertTrue(texts.toString(), "Sync all gallery photos" in texts)
        // Everything before the "Albums" heading is dropped, so only the three lists are compared,
        // each name followed by its count text.
        val lists = texts.dropWhile { it != "Albums" }
        // The count text is "1 photos" even for one photo, and Places holds only Seoul because the
        // X100V row has no placeCity.
        assertEquals(texts.toString(), listOf("Albums", "Camera", "2 photos", "Trips", "1 photos", "Places", "Seoul", "2 photos", "Cameras", "Pixel 8", "2 photos", "X100V", "1 photos"), lists)
    }

    @Test
    fun anAnswerShowsThePhotosItFound() {
        val viewModel = AssistantViewModel(app)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AssistantScreen(viewModel) }
        // The answer arrives asynchronously, so the next line waits for three conditions together.
        viewModel.send("Show me photos from 2023")
        // The conditions are that the chat is no longer busy, the last message is not pending, and
        // the count text is on screen.
        val texts = waitFor(activity) { !viewModel.chatBusy.value && viewModel.chat.value.lastOrNull()?.pending == false && "3 photos" in it }
        val answer = viewModel.chat.value.last()
        // The photos come newest first: takenAt falls from id 3 to id 1.
        assertEquals(listOf("content://media/3", "content://media/2", "content://media/1"), answer.photos.map { it.toString() })
        assertTrue(texts.toString(), "3 photos" in texts)
        // The activity is finished at the end of the test.
        activity.finish()
    }
}
