package app.assistant

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import com.telvoto.app.MemoryApp
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchResultFilterTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun removingAChipReRunsTheQueryWithoutIt() = runBlocking {
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val at = { d: Int -> LocalDate.of(2023, 5, d).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000 }
        val db = app.container.database
        db.photoDao().upsertPhotos((1L..3L).map { id ->
            PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, at(id.toInt()), "exif",
                null, null, null, null, null, null, null, null, false, 2, null, null, null, null, 1,
                null, null, null, null, null, null, null, null, null, null)
        })
        db.photoDao().replaceEvents(listOf(EventEntity("trip:1", "Trip", "Trip", null, null, null, null, null, "", "R3", at(1), at(2), null, 2, 0, 1)),
            listOf(PhotoEventEntity(1, "trip:1"), PhotoEventEntity(2, "trip:1")))
        val vm = AssistantViewModel(app)
        val filter = SearchResultFilter(vm)

        val all = filter.filter("2023 trip", emptyList(), emptyList(), emptySet())!!
        assertEquals(listOf(2L, 1L), vm.collectPhotos(all).first().map { it.mediaId })
        val withoutTrip = filter.filter("2023 trip", emptyList(), emptyList(), setOf("e:Trip"))!!
        assertEquals(listOf(3L, 2L, 1L), vm.collectPhotos(withoutTrip).first().map { it.mediaId })
    }
}
