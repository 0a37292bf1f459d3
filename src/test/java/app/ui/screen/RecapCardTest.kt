/*
 * Composes ComposeBlockLambda(vm, 7) on its own inside a Column, with a database that holds three
 * photos and one Trip event from last month. The test waits for the card's "<Month> in review"
 * title and its prompt, taps the prompt, and then waits until the AI note saved under "month2:"
 * plus the month appears on screen. Setup writes a model file under filesDir/models and installs a
 * WorkManager instance before the view model is created. After the test, the activity is torn down
 * and the database closed.
 */
package app.ui.screen

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.vault2.PeopleScreenProbe
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.io.File
import java.io.RandomAccessFile
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The recap card (ComposeBlockLambda 7) shows last month; a tap writes its recap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecapCardTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()
    /**
     * The activity is built when the test instance is made, so each test gets its own.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    /** The card is disposed and the database closed, so nothing of this test outlives it. */
    @After
    fun closeCard() {
        controller.pause().stop().destroy()
        // Idling after destroy lets the composition's disposal run before the database is closed.
        shadowOf(Looper.getMainLooper()).idle()
        app.container.database.close()
    }

    /**
     * Covers the cast of the card lambda below.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun theCardShowsLastMonthAndATapWritesItsRecap() {
        Lang.choice = "en"
        // Installs a default-configured WorkManager as the singleton, so any code that asks for
        // WorkManager during the test gets one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        // Relative to the current date: a run in May covers April.
        val month = YearMonth.now().minusMonths(1)
        // Midnight of the 3rd in the device zone; the photos fall at 1, 2 and 3 minutes past, all
        // inside that month.
        val day = month.atDay(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        runBlocking {
            // Three photos with ids 1 to 3, taken at day + id × 60 000 ms, all placed in "Jeju".
            app.container.database.photoDao().upsertPhotos((1L..3L).map { id ->
                PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, day + id * 60_000, "exif",
                    null, null, null, null, null, null, null, null, false, 2, "Jeju", "Jeju", null, null, 1,
                    null, null, null, null, null, null, null, null, null, null)
            })
            // One Trip event keyed "trip:1" spanning day to day + 1 ms, with a photo count of 3.
            app.container.database.photoDao().replaceEvents(
                listOf(EventEntity("trip:1", "Trip", "Jeju trip", null, null, null, null, null, "", "R3", day, day + 1, "Jeju", 3, 0, 1)),
                emptyList(),
            )
        }
        // Creates a model file with this name under filesDir/models and sets its length without
        // writing any contents.
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        val vm = AssistantViewModel(app)
        val activity = controller.get()
        // The card comes back untyped and is cast to a Column-scoped composable, so it can be
        // called inside Column.
        val card = ComposeBlockLambda(vm, 7) as @Composable ColumnScope.() -> Unit
        activity.setContent { Column { card() } }
        val probe = PeopleScreenProbe(activity)
        // The English full month name, for example "April in review".
        val title = "${month.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)} in review"

        probe.waitFor { title in probe.texts() }
        assertTrue(probe.texts().toString(), "Tap to look back on last month" in probe.texts())

        probe.click("Tap to look back on last month")
        // The key is "month2:" followed by the YearMonth's text. While no note exists, getAiNote
        // gives null, null never matches a screen text, and the wait goes on.
        probe.waitFor { vm.getAiNote("month2:$month") in probe.texts() }
        val note = vm.getAiNote("month2:$month")
        assertNotNull(note)
        // The note shown on the card is the same one saved under that key.
        assertTrue(probe.texts().toString(), note in probe.texts())
    }
}
