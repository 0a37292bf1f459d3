/*
 * Inserts one photo row per test through the inherited sql handle, opens PhotoDetailScreen for
 * that mediaId and polls it with PeopleScreenProbe. One row carries GPS coordinates and a place
 * label; the other has only an estimated label with level 1. The tests check how coordinates are
 * formatted and that tapping the estimate calls the screen's last callback.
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

/** Photo detail's place block (ComposeLambda kind 27): GPS first, else an estimate to review. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class PhotoLocationTest : PeopleScreenTest() {
    /**
     * Every row uses stage 2, geoDone 1 and takenAt 1000. Only the location columns vary, and any
     * of them may be null.
     */
    private fun photo(id: Long, lat: Double?, lon: Double?, place: String?, est: String?, level: Int?) = sql.execSQL(
        "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone, latitude, longitude, placeLabel, estPlaceLabel, estLevel) VALUES (?, ?, 1, 10, 10, 0, 1000, 'exif', 0, 2, 1, ?, ?, ?, ?, ?)",
        arrayOf<Any?>(id, "content://media/$id", lat, lon, place, est, level),
    )

    @Test
    fun showsThePlaceAndCoordinatesOfAGpsPhoto() {
        // The longitude 126.978 is expected as "126.9780", which is four decimals with zero
        // padding.
        photo(1, 37.5665, 126.978, "Seoul", null, null)
        val activity = controller.setup().get()
        activity.setContent { PhotoDetailScreen(AssistantViewModel(app), 1L, {}, {}, {}, {}) }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "GPS 37.5665, 126.9780" in screen.texts() }
        assertTrue(screen.texts().toString(), "Seoul" in screen.texts() && "GPS 37.5665, 126.9780" in screen.texts())
    }

    @Test
    fun anEstimateThatNeedsReviewOpensTheReview() {
        // There are no coordinates or place label, only the estimate "Busan" at level 1, which is
        // the case this row is expected to show as "Needs review".
        photo(2, null, null, null, "Busan", 1)
        var reviews = 0
        val activity = controller.setup().get()
        // The last callback counts how often a review is opened.
        activity.setContent { PhotoDetailScreen(AssistantViewModel(app), 2L, {}, {}, {}, { reviews++ }) }
        val screen = PeopleScreenProbe(activity)
        screen.waitFor { "Busan · Needs review" in screen.texts() }
        screen.click("Busan · Needs review")
        // Exactly one call, so the single click reached the review callback once.
        assertEquals(1, reviews)
    }
}
