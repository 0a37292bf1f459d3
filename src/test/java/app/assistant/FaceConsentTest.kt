/*
 * Checks that saving the face-recognition choice through ConsentSaveContinuation either wipes all
 * face data or sends analysed photos back for vision work. A shared setup seeds one analysed photo
 * with one face tied to person 5, a depicts fact and a crop file under filesDir/faces. Each test
 * then builds an AssistantViewModel, runs the continuation with false or true, and inspects the
 * database, the files and WorkManager.
 */
package app.assistant

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FaceConsentTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks the Room database for its writable handle again.
     */
    private val sql get() = app.container.database.openHelper.writableDatabase

    /**
     * Reads the first column of the first row; COUNT(*) always yields exactly one row, so
     * moveToNext needs no check, and use closes the cursor.
     */
    private fun count(q: String): Long = sql.query(q).use { it.moveToNext(); it.getLong(0) }

    @Before
    fun analysedPhotoWithAFace() {
        // Installs a real WorkManager built from a default Configuration so that work enqueued by
        // the view model can be queried.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
        sql.execSQL("INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (1, 'content://1', 1, 10, 10, 0, 0, 'exif', 0, 2, 1)")
        sql.execSQL("INSERT INTO person (id, centroid, hidden, createdAt) VALUES (5, x'00', 0, 0)")
        sql.execSQL("INSERT INTO face (mediaId, x, y, w, h, score, embedding, personId) VALUES (1, 0, 0, 50, 50, 0.9, x'00', 5)")
        sql.execSQL("INSERT INTO fact (subject, predicate, obj, confidence, source, createdAt) VALUES ('photo:1', 'depicts', 'person:5', 1, 'model', 0)")
        File(app.filesDir, "faces").apply { mkdirs() }.resolve("1.jpg").writeText("x")
    }

    @Test
    fun turningFaceRecognitionOffDeletesFacesPeopleFactsAndCrops() = runBlocking {
        val vm = AssistantViewModel(app)
        ConsentSaveContinuation(vm, false).run()
        assertFalse(app.container.deviceLocation.state.value)
        assertEquals(0L, count("SELECT COUNT(*) FROM face"))
        assertEquals(0L, count("SELECT COUNT(*) FROM person"))
        assertEquals(0L, count("SELECT COUNT(*) FROM fact WHERE predicate = 'depicts'"))
        assertFalse(File(app.filesDir, "faces").exists())
    }

    @Test
    fun turningItOnSendsAnalysedPhotosBackAndStartsVision() = runBlocking {
        val vm = AssistantViewModel(app)
        ConsentSaveContinuation(vm, true).run()
        assertTrue(app.container.deviceLocation.state.value)
        // The photo was seeded at stage 2, so a count of 1 at stage 1 shows it was sent back.
        assertEquals(1L, count("SELECT COUNT(*) FROM photo WHERE stage = 1"))
        // Exactly one entry under this unique name shows the vision run was enqueued.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-vision").get().size)
    }
}
