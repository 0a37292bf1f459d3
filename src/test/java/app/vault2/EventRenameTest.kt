/*
 * Checks ResetFlagAction, which saves or clears an event's user title through the view model. One
 * event "trip:1" is written through the DAO, and then the action runs twice, once with a padded
 * title and once with a blank one. The database is written asynchronously, so each step polls the
 * stored userTitle before asserting.
 */
package app.vault2

import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.assistant.AssistantViewModel
import app.photo.EventEntity
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Renaming an event saves the title trimmed under its key; a blank title clears it. */
@RunWith(RobolectricTestRunner::class)
class EventRenameTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    /**
     * Reads the stored userTitle for the key; the event must exist, or the !! throws.
     */
    private fun userTitle(key: String): String? = runBlocking { app.container.database.eventDao().getEventByKey(key)!!.userTitle }

    /**
     * Polls up to 200 times with 20 ms sleeps, about 4 s. On timeout it returns quietly and leaves
     * the report to the assertion that follows.
     */
    private fun waitFor(key: String, expected: String?) {
        for (i in 0 until 200) {
            if (userTitle(key) == expected) return
            Thread.sleep(20)
        }
    }

    @Test
    fun renameSavesTrimmedTitleAndBlankClearsIt() {
        // Installs a default WorkManager as the singleton before the view model is created.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        runBlocking {
            // The only event, keyed "trip:1", starts with no user title.
            app.container.database.photoDao().replaceEvents(
                listOf(EventEntity("trip:1", "Trip", "Jeju trip", null, null, null, null, null, "", "R3", 1L, 2L, "Jeju", 3, 0, 1)),
                emptyList(),
            )
        }
        val vm = AssistantViewModel(app)
        // Two leading spaces and one trailing space, to be trimmed before saving.
        val name = mutableStateOf("  Summer in Jeju ")
        // busy starts true; the action sets it false before returning, as the next assertion
        // shows.
        val busy = mutableStateOf(true)

        ResetFlagAction(vm, "trip:1", name, busy).invoke()
        assertFalse(busy.value)
        waitFor("trip:1", "Summer in Jeju")
        // Saved without the surrounding spaces.
        assertEquals("Summer in Jeju", userTitle("trip:1"))

        // A title made only of spaces counts as blank and clears the stored title to null.
        name.value = "   "
        ResetFlagAction(vm, "trip:1", name, busy).invoke()
        waitFor("trip:1", null)
        assertNull(userTitle("trip:1"))
    }
}
