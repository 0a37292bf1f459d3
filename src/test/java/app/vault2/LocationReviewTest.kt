package app.vault2

import androidx.test.core.app.ApplicationProvider
import app.assistant.AssistantViewModel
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

    private fun decisions() = runBlocking { app.container.database.photoDao().getLocationDecisions() }
        .sortedBy { it.mediaId }.map { listOf(it.mediaId, it.label, it.city, it.lat, it.decision) }

    @Test
    fun confirmAndRejectWriteTheGroupsLocationDecisions() {
        val vm = AssistantViewModel(app)
        val jeju = ReviewGroup("jeju", "성산일출봉", "2024-05-01", listOf(
            ReviewPhoto(1, "content://media/1", 1000, "성산일출봉", "서귀포시", 33.46, 126.94, 0.8, "landmark"),
            ReviewPhoto(2, "content://media/2", 2000, null, null, null, null, 0.6, null),
        ))
        val busan = ReviewGroup("busan", "해운대", "2024-06-01", listOf(
            ReviewPhoto(3, "content://media/3", 3000, "해운대", "부산", 35.16, 129.16, 0.7, "time"),
        ))

        ConfirmActionLambda(vm, jeju, 0).invoke()
        ConfirmActionLambda(vm, busan, 1).invoke()
        for (i in 0 until 200) {
            if (decisions().size == 3) break
            Thread.sleep(20)
        }

        assertEquals(listOf(
            listOf(1L, "성산일출봉", "서귀포시", 33.46, "confirmed"),
            listOf(2L, "", "", null, "confirmed"),
            listOf(3L, "해운대", "부산", 35.16, "rejected"),
        ), decisions())
    }
}
