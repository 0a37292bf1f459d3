package app.vault2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.embed.EmbeddingModel
import app.models.ModelStore
import app.storage.file
import com.telvoto.app.MemoryApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.models.StandInModels

/** The family screen lists the family and adds a member from a photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class FamilyScreenTest : PeopleScreenTest() {

    /** FileProvider keeps each authority's roots for the process; each test's cache dir (the camera file's) is new. */
    @Before
    fun forgetFileRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Draws the same blue image with a lighter bottom-right quarter as the face-match test. It is
     * saved as a lossless PNG in filesDir, and its file Uri becomes the data of the faked picker
     * result.
     */
    private fun photoUri(): Uri {
        val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888).also {
            Canvas(it).apply {
                drawColor(Color.rgb(40, 60, 200))
                drawRect(320f, 320f, 640f, 640f, Paint().apply { color = Color.rgb(230, 170, 130) })
            }
        }
        val file = File(app.filesDir, "picked.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The family screen over a new view model. */
    private fun openFamily(): Pair<Activity, PeopleScreenProbe> {
        // setup() takes the controller's activity through create, start and resume before content
        // is set; the four empty lambdas are FamilyScreen callbacks that these tests do not
        // observe.
        val activity = controller.setup().get()
        val viewModel = AssistantViewModel(app)
        activity.setContent { FamilyScreen(viewModel, {}, {}, {}, {}) }
        return activity to PeopleScreenProbe(activity)
    }

    @Test
    fun listsTheFamilyAndAddsAMemberFromAPhoto() {
        StandInModels.writeAll(ModelStore(app).file(EmbeddingModel.YUNET).parentFile!!)
        // Dad carries the relation string that Mom's new row is later expected to have; Colleague
        // carries a different one and must stay off this screen.
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (1, 'Dad', zeroblob(512), 0, 0, 0, '\uac00\uc871')")
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (2, 'Colleague', zeroblob(512), 0, 0, 0, '\ub3d9\ub8cc')")
        app.container.settings.faceRecognition.value = true
        val (activity, screen) = openFamily()
        screen.waitFor { "Dad" in screen.texts() }
        // "Family 1" is the group heading while Dad is the only listed member; it becomes "Family
        // 2" once Mom is saved.
        assertTrue(screen.texts().toString(), "Family 1" in screen.texts() && "Colleague" !in screen.texts())

        screen.click("Add family member")
        screen.click("From photos")
        // The picker launch is only recorded by the shadow, not run; receiveResult then hands back
        // RESULT_OK with the saved PNG's Uri, as a gallery pick would.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(photoUri()))
        screen.waitFor { screen.texts().any { it.contains("Save") } }
        // Types into the first text field on screen once the Save button appears.
        screen.type(0, "Mom")
        screen.click("Save")
        screen.waitFor { "Mom" in screen.texts() }
        // Reads every row named Mom; exactly one row holding Dad's relation shows the member was
        // saved once, into the family group.
        val rows = sql.query("SELECT relation FROM person WHERE name = 'Mom'").use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        assertEquals(listOf("\uac00\uc871"), rows)
        assertTrue(screen.texts().toString(), "Family 2" in screen.texts())
    }

    @Test
    fun tabsShowTheirGroupsAndTheFamilysEventsShowAsCards() {
        // Photo 1 holds a face assigned to person 1, and photo_event links that photo to event k1;
        // this chain is what makes Picnic the family's event.
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (1, 'Dad', zeroblob(512), 0, 0, 0, '\uac00\uc871')")
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (2, 'Jane', zeroblob(512), 0, 0, 0, '\ubc30\uc6b0\uc790')")
        sql.execSQL("INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (1, 'content://media/1', 1, 640, 640, 0, 1700000000000, 'exif', 0, 2, 0)")
        sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (1, 0, 0, 1, 1, 1, zeroblob(512), 1)")
        sql.execSQL("INSERT INTO event (key, kind, title, reason, rule, startAt, endAt, photoCount, personCount, coverMediaId) VALUES ('k1', 'outing', 'Picnic', '', '', 1700000000000, 1700000000000, 1, 1, 1)")
        sql.execSQL("INSERT INTO photo_event (mediaId, eventKey) VALUES (1, 'k1')")
        val screen = openFamily().second
        // Dad's face is on the event's photo: the event is the family's, as a card.
        screen.waitFor { "Picnic" in screen.texts() }
        assertTrue(screen.texts().toString(), "Picnic" in screen.texts() && "Jane" !in screen.texts())
        // The spouse is listed in the Other tab's groups.
        screen.click("Other")
        assertTrue(screen.texts().toString(), "Jane" in screen.texts())
    }
}
