/*
 * Builds the people grid from raw SQL rows: three photos, three persons and four faces. Ann is
 * named, person 2 is unnamed and marked as me, and "Gone" is hidden. The test renders
 * showPersonAndAnalysis and waits for Ann. It then checks that me is listed before Ann, that Gone
 * is absent, that both photo counts show, and that tapping Ann hands id 1 to the open callback.
 */
package app.vault2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import y3.showPersonAndAnalysis

/** The people screen lists people with faces, me first, and a tap opens the person. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PeopleGridTest : PeopleScreenTest() {

    @Test
    fun meComesFirstAndHiddenPeopleAreLeftOut() {
        for (id in 1L..3L) {
            // The minimal column set for a photo row; each photo's takenAt is its id times 1000.
            sql.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 10, 10, 0, ?, 'exif', 0, 2, 1)",
                arrayOf<Any>(id, "content://media/$id", id * 1000),
            )
        }
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (1, 'Ann', x'00', 0, 0, 0)")
        // No name and isMe = 1; the grid is expected to show this person as "Me (me)".
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (2, NULL, x'00', 0, 0, 1)")
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (3, 'Gone', x'00', 1, 0, 0)")
        // Ann has faces on photos 1 and 2 ("2 photos"). Me and the hidden Gone share photo 3, so
        // me shows "1 photos".
        for ((media, person) in listOf(1L to 1L, 2L to 1L, 3L to 2L, 3L to 3L)) {
            sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (?, 0, 0, 50, 50, 0.9, x'00', ?)", arrayOf<Any>(media, person))
        }
        var opened: Long? = null
        // The controller and database come from PeopleScreenTest, whose @After destroys the
        // activity and closes the database.
        val activity = controller.setup().get()
        val viewModel = AssistantViewModel(app)
        activity.setContent { showPersonAndAnalysis(viewModel, {}, {}) { opened = it } }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "Ann" in screen.texts() }
        // Filtering keeps screen order, so comparing with a list also checks that me is first and
        // that Gone is never shown.
        val names = screen.texts().filter { it == "Me (me)" || it == "Ann" || it == "Gone" }
        assertEquals(listOf("Me (me)", "Ann"), names)
        assertEquals(true, "2 photos" in screen.texts() && "1 photos" in screen.texts())
        screen.click("Ann")
        // click settles the looper after tapping, so the callback has already stored the id.
        assertEquals(1L, opened)
    }
}
