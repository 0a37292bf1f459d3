/*
 * Exercises the location-review screen inside a Robolectric activity. It stores three photos with
 * place estimates through the DAO, renders LocationReviewScreen with a fresh AssistantViewModel,
 * and reads the Compose semantics tree back as plain strings. The test checks the first card, taps
 * "Later", checks the second card and its reason order, then taps "Somewhere else". It then polls
 * the DAO until both photos of that group carry a rejected decision, and finally destroys the
 * activity and cancels the view model's scope so no work outlives the test.
 */
package app.vault2

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The location-review route shows PhotoReviewScreen's card per place and day; "Later" hides one, "Somewhere else" rejects one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en")
class LocationReviewScreenTest {
    private fun nodes(activity: ComponentActivity) = screenNodes(activity)

    private fun texts(activity: ComponentActivity) = screenTexts(activity)

    /**
     * Finds the first node whose own Text entries include one exactly equal to text, then climbs
     * parents until a node has an OnClick action and invokes it. If no node has that text, first
     * throws; if no ancestor is clickable, the !! fails the test.
     */
    private fun click(activity: ComponentActivity, text: String) {
        var node: SemanticsNode? = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Each of the six rounds sleeps 40 ms of wall time, so background work can progress, then
     * advances the main looper by 100 ms and runs what is due: about 0.24 s of wall time per call.
     */
    private fun idle() {
        repeat(6) {
            Thread.sleep(40)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * Turns a local day and hour into epoch millis in the device's default zone; for example,
     * "2024-05-01" and 10 give 10:00 on that day.
     */
    private fun at(day: String, hour: Int) = LocalDate.parse(day).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Builds a PhotoEntity positionally: place fills two slots, the coordinates are fixed at 33.4
     * and 126.9, and confidence and reason go into their own slots. The reason's lines, split at
     * "\n", show up as separate texts on the card.
     */
    private fun photo(id: Long, takenAt: Long, place: String, confidence: Double, reason: String) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, takenAt, "exif",
            null, null, null, null, null, null, null, null, false, 2, null, null, null, null, 1,
            place, confidence, place, 33.4, 126.9, 1, reason, null, null, null)

    @Test
    fun cardsAskAboutEachPlaceAndDayAndStoreTheAnswer() {
        // Together with the "en" qualifier, this makes the screen's strings match the English
        // literals the test compares against.
        Lang.choice = "en"
        val app = ApplicationProvider.getApplicationContext<Application>() as MemoryApp
        val dao = app.container.database.photoDao()
        runBlocking {
            // Two photos in Seongsan on 2024-05-01 and one in Haeundae on 2024-06-02 give two
            // place-and-day groups. The June group is the newer one.
            dao.upsertPhotos(listOf(
                photo(1, at("2024-05-01", 10), "Seongsan", 0.9, "Near a photo with GPS\nSame look as a photo there"),
                photo(2, at("2024-05-01", 11), "Seongsan", 0.7, "Near a photo with GPS"),
                photo(3, at("2024-06-02", 9), "Haeundae", 0.6, "Landmark match"),
            ))
        }
        val viewModel = AssistantViewModel(app)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { LocationReviewScreen(viewModel) }
        // Expected titles; the count is formatted into a fixed pattern, so a single photo reads "1
        // photos".
        val haeundae = "Were these 1 photos\ntaken in Haeundae?"
        val seongsan = "Were these 2 photos\ntaken in Seongsan?"
        // Groups load off the main thread, so the test idles up to ten times (about 2.4 s) and
        // stops as soon as the Haeundae card is on screen.
        for (i in 0 until 10) {
            idle()
            if (haeundae in texts(activity)) break
        }
        // The newest group's card comes first.
        var shown = texts(activity)
        assertTrue(shown.toString(), haeundae in shown)
        assertTrue(shown.toString(), "2024-06-02 · No location info" in shown)
        // Haeundae's single photo has confidence 0.6, shown as 60%.
        assertTrue(shown.toString(), "60% confidence" in shown)
        assertTrue(shown.toString(), "Landmark match" in shown)

        // "Later" puts it off, and the next card shows.
        click(activity, "Later")
        idle()
        shown = texts(activity)
        // After "Later", the Haeundae card must be gone, not merely pushed down.
        assertFalse(shown.toString(), haeundae in shown)
        assertTrue(shown.toString(), seongsan in shown)
        // The Seongsan photos have confidences 0.9 and 0.7; 80% matches their mean.
        assertTrue(shown.toString(), "80% confidence" in shown)
        // The most frequent reason comes first.
        assertEquals(listOf("Near a photo with GPS", "Same look as a photo there"),
            shown.filter { it == "Near a photo with GPS" || it == "Same look as a photo there" })

        click(activity, "Somewhere else")
        // Rejection is written asynchronously; the loop idles up to 20 rounds until both decisions
        // are in the DAO.
        for (i in 0 until 20) {
            if (runBlocking { dao.getLocationDecisions() }.size == 2) break
            idle()
        }
        // Sorting by mediaId makes the check independent of the order in which the two rows were
        // written.
        assertEquals(listOf(1L to "rejected", 2L to "rejected"),
            runBlocking { dao.getLocationDecisions() }.sortedBy { it.mediaId }.map { it.mediaId to it.decision })
        controller.destroy()
        // Cancelling the scope stops the view model's coroutines; the last idle runs any
        // main-thread tasks still queued by the teardown.
        viewModel.viewModelScope.cancel()
        idle()
    }
}
