/*
 * Before each test, Mina (id 5) is put on two photos, and a second person (id 6) is stored already
 * marked as me. open renders PersonDetailScreen for id 5 and waits until "2 photos" is shown. Each
 * test taps through PeopleScreenProbe, then polls the person row with field until the asynchronous
 * write lands, and checks the stored value. The inherited @After disposes the screen and closes
 * the database.
 */
package app.vault2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A person's screen names them, sets relation, birthday and "me", and hides them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PersonDetailTest : PeopleScreenTest() {
    /**
     * Set by the screen's close and open-photo callbacks respectively.
     */
    private var closed = false
    private var openedPhoto: Long? = null

    /**
     * Reads one column of a person row as text. Integer columns come back as "0" or "1", and a
     * NULL column comes back as null.
     */
    private fun field(column: String, id: Long = 5): String? =
        sql.query("SELECT $column FROM person WHERE id = $id").use { it.moveToNext(); it.getString(0) }

    @Before
    fun personOnTwoPhotos() {
        for (id in 1L..2L) {
            sql.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 10, 10, 0, ?, 'exif', 0, 2, 1)",
                arrayOf<Any>(id, "content://media/$id", id * 1000),
            )
            sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (?, 0, 0, 50, 50, 0.9, x'00', 5)", arrayOf<Any>(id))
        }
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe, relation) VALUES (5, 'Mina', x'00', 0, 0, 0, NULL)")
        // A second "me" lets marksMeAndUnmarks check that marking Mina clears this person.
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (6, 'Old me', x'00', 0, 0, 1)")
    }

    private fun open(): PeopleScreenProbe {
        val activity = controller.setup().get()
        val viewModel = AssistantViewModel(app)
        activity.setContent { PersonDetailScreen(viewModel, 5, { closed = true }, { openedPhoto = it }, {}, {}) }
        // The probe waits up to 20 s of wall time for the photo count before a test starts
        // tapping.
        return PeopleScreenProbe(activity).also { probe -> probe.waitFor { "2 photos" in probe.texts() } }
    }

    @Test
    fun showsThePersonWithPhotoCountAndOpensTheNewestPhotoFirst() {
        val screen = open()
        val texts = screen.texts()
        assertTrue(texts.toString(), "Mina" in texts && "2 photos" in texts)
        // clickImage takes the top-left photo cell. Photo 2 has takenAt 2000, later than photo 1's
        // 1000, so an open of 2 shows the newest photo comes first.
        screen.clickImage(0)
        assertEquals(2L, openedPhoto)
    }

    @Test
    fun renamesAndABlankNameFallsBackToTheRelation() {
        val screen = open()
        screen.click("Name")
        // The surrounding spaces must be trimmed before the name is stored.
        screen.type(0, "  Mina Kim ")
        screen.click("Save")
        screen.waitFor { field("name") == "Mina Kim" }
        assertEquals("Mina Kim", field("name"))
        screen.click("Friend")
        screen.waitFor { field("relation") != null }
        // The relation is stored as this escaped literal, not as the English label "Friend".
        assertEquals("\uce5c\uad6c", field("relation"))
        screen.click("Name")
        // A blank name must be stored as NULL.
        screen.type(0, "   ")
        screen.click("Save")
        screen.waitFor { field("name") == null }
        screen.settle()
        assertEquals(null, field("name"))
        // With no name, the relation label is expected near the top, among the first three texts.
        assertTrue(screen.texts().toString(), "Friend" in screen.texts().take(3))
    }

    @Test
    fun marksMeAndUnmarks() {
        val screen = open()
        screen.toggle()
        screen.waitFor { field("isMe") == "1" }
        screen.settle()
        assertEquals("1", field("isMe"))
        // Marking Mina as me must clear isMe on person 6, so at most one person is me.
        assertEquals("0", field("isMe", 6))
        screen.toggle()
        screen.waitFor { field("isMe") == "0" }
        assertEquals("0", field("isMe"))
    }

    @Test
    fun savesABirthdayAsMonthDayAndClearsIt() {
        val screen = open()
        screen.click("Set")
        // Entering 3 and 7 must be stored zero-padded as "03-07".
        screen.type(0, "3")
        screen.type(1, "7")
        screen.click("Save")
        screen.waitFor { field("birthday") != null }
        screen.settle()
        assertEquals("03-07", field("birthday"))
        // Tapping the shown birthday reopens the editor, where Clear sets the column back to NULL.
        screen.click("03-07")
        screen.click("Clear")
        screen.waitFor { field("birthday") == null }
        assertEquals(null, field("birthday"))
    }

    @Test
    fun hidingRemovesThePersonAndGoesBack() {
        val screen = open()
        // Hiding sets hidden to 1 and also calls the close callback, so the screen goes back.
        screen.click("Not a person")
        screen.waitFor { field("hidden") == "1" }
        assertEquals("1", field("hidden"))
        assertTrue(closed)
    }
}
