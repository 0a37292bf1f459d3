/*
 * Robolectric tests of on-device text generation. The first test stores an event and its photo in
 * Room, runs the event title generator, and reads the stored title and summary back with raw SQL.
 * The second generates a note and checks its cached copy in shared preferences. Both tests write
 * the sparse model file first, and after each test the engine is released and the database closed.
 */
package ai.agent

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.migration.MemoryMigration
import app.photo.EventEntity
import app.photo.PhotoEntity
import app.photo.PhotoEventEntity
import com.telvoto.app.data.db.MemoryDatabase
import i18n.Lang
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Titles and notes through the LiteRT-LM stand-in, which answers with the prompt's facts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventTitleGeneratorTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A file-named database built on the test application's context; close() shuts it after each
     * test.
     */
    private val db = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db").addMigrations(MemoryMigration).build()

    /**
     * The engine is released before the database closes, so the next test starts without a loaded
     * engine.
     */
    @After
    fun close() = runBlocking { releaseEngine(); db.close() }

    /** A model file of the exact catalogue size (sparse), so the model counts as downloaded. */
    private fun model() = RandomAccessFile(File(File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm"), "rw").use { it.setLength(2588147712L) }

    @Test
    fun titleAndSummaryAreWrittenFromTheModelsReply() = runBlocking {
        Lang.choice = "en"
        model()
        db.photoDao().replaceEvents(
            listOf(EventEntity("trip:1", "Trip", "Trip to Jeju (Jun 2024)", null, null, null, null, null, "", "R3", 1717200000000, 1717300000000, "Jeju", 12, 0, 1)),
            listOf(PhotoEventEntity(1, "trip:1")),
        )
        db.photoDao().upsertPhotos(listOf(PhotoEntity(1, "content://media/1", "1.jpg", "Camera", null, "image/jpeg", 100, 4, 3, 1, 1717200000000, "exif",
            null, null, null, null, null, null, null, null, false, 2, null, null, null, null, 1, null, null, null, null, null, null, null, null, null, null)))

        // The call must report true; the row check below then shows what it wrote.
        assertTrue(EventTitleGenerator.generateEventTitle(app, db, "trip:1"))

        // Reads the columns straight through the open helper, so the check does not rest on any
        // DAO mapping of aiTitle and aiSummary.
        val row = db.openHelper.readableDatabase.query("SELECT aiTitle, aiSummary FROM event").use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        // The stand-in replies with the prompt's fact lines: line 1 becomes the title, line 2 the summary.
        assertEquals("Kind: Trip", row.first)
        assertTrue(row.second, row.second.startsWith("Dates: "))
    }

    @Test
    fun noteIsCachedPerLanguage() = runBlocking {
        Lang.choice = "en"
        model()
        // The prompt's only fact line is "- Photos taken: 42". The note comes back as that line
        // without its dash, and it is cached under the note key plus ":en", the language chosen
        // above.
        val note = AiNoteGenerator.generateNote(app, "month2:2024-05", "Rules.\n\n- Photos taken: 42\n\nRecap:", emptyList(), 420)
        assertEquals("Photos taken: 42", note)
        assertEquals(note, app.getSharedPreferences("ai_notes", 0).getString("month2:2024-05:en", null))
    }
}
