/*
 * Builds last month's recap from three photos and one trip event, then has RecapSummaryJob write a
 * note for it and checks that the note is stored under the recap key. The language is fixed to
 * English, a real WorkManager is installed, and a model file is created in filesDir/models before
 * AssistantViewModel is built.
 */
package app.assistant

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.photo.EventEntity
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.io.File
import java.io.RandomAccessFile
import java.time.YearMonth
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MonthRecapTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun lastMonthsRecapListsCountsKindsAndPlacesThenGetsItsNote() = runBlocking {
        Lang.choice = "en"
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        val month = YearMonth.now().minusMonths(1)
        // The 3rd of last month at local midnight in ms; the photos land one, two and three
        // minutes later, all inside that month.
        val day = month.atDay(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val db = app.container.database
        db.photoDao().upsertPhotos((1L..3L).map { id ->
            PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, day + id * 60_000, "exif",
                null, null, null, null, null, null, null, null, false, 2, "Jeju", "Jeju", null, null, 1,
                null, null, null, null, null, null, null, null, null, null)
        })
        // One trip event covers all three photos, so it is the biggest event with a count of 3.
        db.photoDao().replaceEvents(listOf(EventEntity("trip:1", "Trip", "Jeju trip", null, null, null, null, null, "", "R3", day, day + 1, "Jeju", 3, 0, 1)), emptyList())
        // setLength extends the file to the given length without writing any content.
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        val vm = AssistantViewModel(app)

        val recap = MonthRecapBuilder(vm).build()!!

        // The key joins the month2: prefix with the YearMonth text.
        assertEquals("month2:$month", recap.key)
        assertEquals("- Photos taken: 3\n- Events: 여행 1\n- Biggest events: Jeju trip(3)\n- Top places: Jeju(3)\n", recap.body)
        val note = RecapSummaryJob(vm, RecapInput(recap.key, recap.body)).run()
        // The note is drawn from the month's record, not the prompt's rules.
        assertTrue(note, note!!.startsWith("Photos taken: 3"))
        assertEquals(note, vm.getAiNote(recap.key))
    }
}
