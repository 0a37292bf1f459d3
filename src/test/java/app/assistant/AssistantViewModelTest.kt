/*
 * Drives AssistantViewModel.send against three stored photos and a model file of the size the app
 * checks for, then runs the main looper until the chat is no longer busy. One test checks three
 * things: a blank message is ignored, a question appears at once with an empty reply row, and the
 * answer carries the count and the engine label. The other checks that a question about yearly
 * trends brings the per-year counts into the answer.
 */
package app.assistant

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import i18n.Lang
import java.io.File
import java.io.RandomAccessFile
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AssistantViewModelTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    /**
     * The id also sets the day of May, so ids 1 to 3 give distinct days; every photo has the same
     * city.
     */
    private fun photo(id: Long, year: Int) =
        PhotoEntity(id, "content://media/$id", "$id.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1,
            LocalDate.of(year, 5, id.toInt()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + 3_600_000, "exif",
            null, null, null, null, null, null, null, null, false, 2, "제주시", "제주시", null, null, 1,
            null, null, null, null, null, null, null, null, null, null)

    /** Three photos (two of 2023) and a downloaded on-device model, under a new view model. */
    private suspend fun withPhotosAndModel(): AssistantViewModel {
        Lang.choice = "en"
        // A default WorkManager instance is installed before the view model is built.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        app.container.database.photoDao().upsertPhotos(listOf(photo(1, 2023), photo(2, 2023), photo(3, 2022)))
        RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }
        return AssistantViewModel(app)
    }

    /** Runs the main looper until the answer is done (at most 10 s). */
    private fun awaitAnswer(vm: AssistantViewModel) {
        // 400 rounds of 25 ms give the 10 s cap. The looper is idled at the start of each round,
        // so queued main-thread work runs before chatBusy is read.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.chatBusy.value) break
            Thread.sleep(25)
        }
    }

    @Test
    fun sendShowsTheQuestionThenAGroundedAnswerFromTheOnDeviceModel() = runBlocking {
        val vm = withPhotosAndModel()

        vm.send("   ")
        assertTrue(vm.chat.value.isEmpty())
        vm.send("How many photos in 2023?")
        // The reply row is present with empty text before any answer arrives.
        assertEquals(listOf(true to "How many photos in 2023?", false to ""), vm.chat.value.map { it.fromUser to it.text })
        awaitAnswer(vm)

        val answer = vm.chat.value.last()
        assertFalse(vm.chatBusy.value)
        // Two, because only photos 1 and 2 fall in 2023.
        assertEquals(2, answer.summary!!.count)
        // The stand-in model answers with the grounded facts of the prompt.
        assertTrue(answer.text, answer.text.contains("Photos found: 2"))
        assertEquals("Gemma · on device" to false, answer.engine to answer.pending)
    }

    @Test
    fun aTrendQuestionAddsTheYearlyCountsToThePrompt() = runBlocking {
        val vm = withPhotosAndModel()
        vm.send("Do I take more photos every year?")
        // The expected line lists 2023 before 2022, with 2 and 1 photos from the three stored.
        awaitAnswer(vm)
        // The stand-in model answers with the facts of the prompt's last paragraph: the library's yearly counts.
        assertTrue(vm.chat.value.last().text, vm.chat.value.last().text.contains("Photos per year: 2023: 2, 2022: 1"))
    }
}
