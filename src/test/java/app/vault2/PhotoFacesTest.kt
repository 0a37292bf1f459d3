/*
 * Inserts photo rows through photo and opens PhotoDetailScreen to check its faces section. With
 * recognition on and Ann's face on photo 1, tapping Ann must hand person id 7 to the second
 * callback. With recognition off and no faces, the screen must say "Face recognition off".
 */
package app.vault2

import androidx.activity.compose.setContent
import app.assistant.AssistantViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Photo detail's faces section names who is on the photo, or says why no one is. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PhotoFacesTest : PeopleScreenTest() {
    /**
     * Minimal photo row with the given id and a content URI built from it; every such photo has
     * takenAt 1000.
     */
    private fun photo(id: Long) = sql.execSQL(
        "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 10, 10, 0, 1000, 'exif', 0, 2, 1)",
        arrayOf<Any>(id, "content://media/$id"),
    )

    @Test
    fun namesTheFacesAndOpensThePerson() {
        photo(1)
        sql.execSQL("INSERT INTO person (id, name, centroid, hidden, createdAt, isMe) VALUES (7, 'Ann', x'00', 0, 0, 0)")
        sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (1, 0, 0, 50, 50, 0.9, x'00', 7)")
        // The setting is changed before the screen is composed, so the faces section reads it as
        // on from the start.
        app.container.settings.faceRecognition.value = true
        var opened: Long? = null
        val activity = controller.setup().get()
        activity.setContent { PhotoDetailScreen(AssistantViewModel(app), 1L, {}, { opened = it }, {}, {}) }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "Ann" in screen.texts() }
        screen.click("Ann")
        // click settles after tapping, so the callback has stored the person id before this check.
        assertEquals(7L, opened)
    }

    @Test
    fun saysWhenRecognitionIsOff() {
        photo(2)
        // Recognition is switched off before composing; photo 2 has no faces at all.
        app.container.settings.faceRecognition.value = false
        val activity = controller.setup().get()
        activity.setContent { PhotoDetailScreen(AssistantViewModel(app), 2L, {}, {}, {}, {}) }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "Face recognition off" in screen.texts() }
        assertTrue(screen.texts().toString(), "Face recognition off" in screen.texts())
    }
}
