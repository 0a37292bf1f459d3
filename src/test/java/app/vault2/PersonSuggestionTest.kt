/*
 * Stores two people, P1 and P2, each with one face whose embedding is (1, 0) or (0, 1), and a
 * person_suggestion row pairing them. The test renders the people screen until "Yes, same person"
 * appears. Answering Yes must leave one person owning both faces, with a centroid equal to the
 * normalised sum of the embeddings. Answering No must set the pair's rejected flag, keep both
 * people and remove the prompt.
 */
package app.vault2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.photo.toBytes
import app.photo.toFloats
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertArrayEquals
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
import y3.showPersonAndAnalysis

/** A same-person suggestion on the people screen, answered Yes or No. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PersonSuggestionTest : PeopleScreenTest() {

    /**
     * Returns the first column of the first row as a long; it serves both for COUNT(*) and for the
     * single rejected value.
     */
    private fun count(q: String): Long = sql.query(q).use { it.moveToNext(); it.getLong(0) }

    @Before
    fun twoPeopleSuggestedAsOne() {
        for (id in 1L..2L) {
            sql.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 10, 10, 0, ?, 'exif', 0, 2, 1)",
                arrayOf<Any>(id, "content://media/$id", id * 1000),
            )
            sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (?, ?, x'00', 0, 0, 0)", arrayOf<Any>(id, "P$id"))
        }
        // The two embeddings are orthogonal unit vectors, so their sum has a known normalised
        // result.
        sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (1, 0, 0, 50, 50, 0.9, ?, 1)", arrayOf<Any>(floatArrayOf(1f, 0f).toBytes()))
        sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (2, 0, 0, 50, 50, 0.9, ?, 2)", arrayOf<Any>(floatArrayOf(0f, 1f).toBytes()))
        // The stored pair starts with rejected = 0, so the screen offers it.
        sql.execSQL("INSERT INTO person_suggestion (a, b, similarity, rejected) VALUES (1, 2, 0.5, 0)")
    }

    private fun open(): PeopleScreenProbe {
        val activity = controller.setup().get()
        val viewModel = AssistantViewModel(app)
        activity.setContent { showPersonAndAnalysis(viewModel, {}, {}, {}) }
        return PeopleScreenProbe(activity).also { probe -> probe.waitFor { "Yes, same person" in probe.texts() } }
    }

    @Test
    fun yesMovesTheFacesIntoOnePersonWithTheNormalisedSum() {
        val screen = open()
        screen.click("Yes, same person")
        // Merging runs asynchronously; the probe settles until only one person row remains.
        screen.waitFor { count("SELECT COUNT(*) FROM person") == 1L }
        assertEquals(2L, count("SELECT COUNT(*) FROM face WHERE personId = 1"))
        // Polled separately because the person count alone does not show the centroid has been
        // rewritten; the x'00' placeholder is 1 byte, while the expected two floats are 8.
        screen.waitFor { sql.query("SELECT length(centroid) FROM person WHERE id = 1").use { it.moveToNext(); it.getInt(0) } == 8 }
        val centroid = sql.query("SELECT centroid FROM person WHERE id = 1").use { it.moveToNext(); it.getBlob(0) }.toFloats()
        // (1, 0) + (0, 1) = (1, 1), which has length √2; each component divided by √2 is about
        // 0.70710677.
        assertArrayEquals(floatArrayOf(0.70710677f, 0.70710677f), centroid, 1e-6f)
    }

    @Test
    fun noMarksThePairRejectedAndHidesIt() {
        val screen = open()
        screen.click("No")
        screen.waitFor { count("SELECT rejected FROM person_suggestion") == 1L }
        // Both persons must still exist after No.
        assertEquals(2L, count("SELECT COUNT(*) FROM person"))
        screen.settle()
        // After settling, the suggestion card must no longer be shown.
        assertTrue(screen.texts().toString(), "Yes, same person" !in screen.texts())
    }
}
