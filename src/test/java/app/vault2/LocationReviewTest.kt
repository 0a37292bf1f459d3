/*
 * Calls ConfirmActionLambda directly on two hand-built ReviewGroups, with no screen involved, and
 * checks the location decisions written for every photo in them. With index 0 the jeju group's
 * photos end up confirmed; with index 1 the busan photo ends up rejected. Only photo 1 exists in
 * the photo table, so the second phase polls that row until a rebuild copies the confirmed place
 * onto it and clears its estLevel.
 */
package app.vault2

import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
import app.photo.PhotoEntity
import app.photo.ReviewPhoto
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationReviewTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    /**
     * Reads all decisions sorted by mediaId and flattens each into id, label, city, lat and
     * decision, so one equality check covers every field.
     */
    private fun decisions() = runBlocking { app.container.database.photoDao().getLocationDecisions() }
        .sortedBy { it.mediaId }.map { listOf(it.mediaId, it.label, it.city, it.lat, it.decision) }

    @Test
    fun confirmAndRejectWriteTheGroupsLocationDecisions() {
        val vm = AssistantViewModel(app)
        runBlocking {
            // Only photo 1 is stored. Its estimate differs from the group's values only in
            // confidence and reason, so the later check can see the confirmed label applied.
            app.container.database.photoDao().upsertPhotos(listOf(PhotoEntity(1, "content://media/1", "1.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, 1000, "exif",
                null, null, null, null, null, null, null, null, false, 2, null, null, null, null, 1, "성산일출봉", 0.6, "서귀포시", 33.46, 126.94, 1, "time", null, null, null)))
        }
        val jeju = ReviewGroup("jeju", "성산일출봉", "2024-05-01", listOf(
            ReviewPhoto(1, "content://media/1", 1000, "성산일출봉", "서귀포시", 33.46, 126.94, 0.8, "landmark"),
            ReviewPhoto(2, "content://media/2", 2000, null, null, null, null, 0.6, null),
        ))
        val busan = ReviewGroup("busan", "해운대", "2024-06-01", listOf(
            ReviewPhoto(3, "content://media/3", 3000, "해운대", "부산", 35.16, 129.16, 0.7, "time"),
        ))

        // Both writes run asynchronously; the loop below waits up to 200 × 20 ms = 4 s for all
        // three rows.
        ConfirmActionLambda(vm, jeju, 0).invoke()
        ConfirmActionLambda(vm, busan, 1).invoke()
        for (i in 0 until 200) {
            if (decisions().size == 3) break
            Thread.sleep(20)
        }

        // Photo 2's null label and city are stored as empty strings, while its null latitude stays
        // null.
        assertEquals(listOf(
            listOf(1L, "성산일출봉", "서귀포시", 33.46, "confirmed"),
            listOf(2L, "", "", null, "confirmed"),
            listOf(3L, "해운대", "부산", 35.16, "rejected"),
        ), decisions())
        // The rebuild that follows puts the confirmed place on the photo; its estimate is no longer asked about.
        val photo = { runBlocking { app.container.database.photoDao().getPhotos() }.single() }
        // Polls for up to another 4 s until the photo has a label and no estimate level, the state
        // the rebuild is expected to leave.
        for (i in 0 until 200) {
            if (photo().let { it.placeLabel != null && it.estLevel == null }) break
            Thread.sleep(20)
        }
        assertEquals(listOf("성산일출봉", null), photo().let { listOf(it.placeLabel, it.estLevel) })
    }
}
