/*
 * Runs PersonTagger.tag over an in-memory database with models written to a temporary folder. It
 * checks rows in photo, face, person, person_suggestion, photo_embedding, photo_concept and fact,
 * and the face crops written to a folder. The first test tags one bitmap twice and expects both
 * faces to land in one person. The second seeds a person whose centroid has cosine 0.42 with the
 * face and expects a new person plus a suggestion linking the two. The centroid and count maps are
 * passed in by the caller and read afterwards.
 */
package app.faces

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.embed.ConceptMatcher
import app.embed.FaceDetector
import app.embed.FaceEmbedder
import app.embed.FaceUtils
import app.location.DeviceLocation
import app.photo.PhotoEntity
import com.telvoto.app.data.db.MemoryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.models.StandInModels
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonTaggerTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * A getter, so each access fetches the application context again.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * The in-memory database lasts for one test instance and is never written to disk.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MemoryDatabase::class.java).build()

    private fun model(name: String, bytes: ByteArray) = File(tmp.root, name).also { StandInModels.write(it, bytes, bytes.size.toLong()) }

    /**
     * Builds the entity and also inserts a matching photo row at stage 1 by raw SQL, using id as
     * its takenAt; the tests later expect stage 2.
     */
    private fun photo(id: Long) = PhotoEntity(
        id, "content://$id", null, null, null, "image/jpeg", 1, 640, 640, 0, id, "exif", null, null, null, null,
        null, null, null, null, false, 1, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null,
    ).also {
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) VALUES (?, ?, 1, 640, 640, 0, ?, 'exif', 0, 1, 0)",
            arrayOf<Any>(id, it.uri, id),
        )
    }

    /**
     * Returns the first column of the first row, which fits the COUNT(*) queries used here.
     */
    private fun count(sql: String): Long = db.openHelper.readableDatabase.query(sql).use { it.moveToNext(); it.getLong(0) }

    @Test
    fun tagsConceptsAndSortsTheSameFaceIntoOnePerson() = runBlocking {
        val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(40, 60, 200))
            drawRect(320f, 320f, 640f, 640f, Paint().apply { color = Color.rgb(230, 170, 130) })
        }
        // The DeviceLocation state is set to true before tagging.
        val consent = DeviceLocation(app).apply { state.value = true }
        val crops = tmp.newFolder("faces")
        val centroids = HashMap<Long, FloatArray>()
        val counts = HashMap<Long, Int>()
        ConceptMatcher(model("siglip.onnx", StandInModels.siglipImage()), app).use { encoder ->
            FaceDetector(model("yunet.onnx", StandInModels.yunet())).use { detector ->
                FaceEmbedder(model("sface.onnx", StandInModels.sface())).use { embedder ->
                    for (id in 1L..2L) {
                        // tag returns a function, and the trailing () runs it; each id is tagged
                        // with the same bitmap, so the second face matches the first.
                        PersonTagger.tag(encoder, bitmap, db.personDao(), photo(id), db.factDao(), "photo:$id",
                            detector, embedder, consent, centroids, counts, crops)()
                    }
                }
            }
        }
        // Both photos move to stage 2 and each yields one face row.
        assertEquals(2L, count("SELECT COUNT(*) FROM photo WHERE stage = 2"))
        assertEquals(2L, count("SELECT COUNT(*) FROM face"))
        // The second photo's face joins the first one's person (cosine >= 0.5).
        assertEquals(1L, count("SELECT COUNT(*) FROM person"))
        // The counts map ends with one person seen twice.
        assertEquals(2, counts.values.single())
        assertEquals(2L, count("SELECT COUNT(*) FROM photo_embedding"))
        // Photo 1 gets between one and four concept rows.
        assertTrue(count("SELECT COUNT(*) FROM photo_concept WHERE mediaId = 1") in 1L..4L)
        assertEquals(2L, count("SELECT COUNT(*) FROM fact WHERE predicate = 'depicts'"))
        // One crop file is written per face.
        assertEquals(2, crops.listFiles()!!.size)
    }

    @Test
    fun aFaceOnlyFairlyLikeAPersonStartsANewOneWithAMergeSuggestion() = runBlocking {
        val bitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.rgb(40, 60, 200))
            drawRect(320f, 320f, 640f, 640f, Paint().apply { color = Color.rgb(230, 170, 130) })
        }
        val pixels = IntArray(640 * 640).also { bitmap.getPixels(it, 0, 640, 0, 0, 640, 640) }
        val sface = model("sface.onnx", StandInModels.sface())
        FaceDetector(model("yunet.onnx", StandInModels.yunet())).use { detector ->
            FaceEmbedder(sface).use { embedder ->
                val face = embedder.embed(pixels, 640, 640, detector.detect(bitmap).first()).second
                // A known person whose centroid has cosine 0.42 with this face.
                val other = FloatArray(face.size) { if (it % 2 == 0) 1f else -1f }
                // Subtracting the face component and normalising gives orth, orthogonal to face.
                val dot = other.indices.sumOf { (other[it] * face[it]).toDouble() }.toFloat()
                val orth = FaceUtils.normalize(FloatArray(face.size) { other[it] - dot * face[it] })
                // With face and orth at unit length and orthogonal, the centroid has cosine 0.42
                // with face and length sqrt(0.42² + 0.9075²) = sqrt(0.1764 + 0.8236) = 1.
                val centroid = FloatArray(face.size) { 0.42f * face[it] + 0.9075f * orth[it] }
                // Person 7 gets a one-byte centroid column; the centroid used for matching is
                // passed in the map below.
                db.openHelper.writableDatabase.execSQL(
                    "INSERT INTO person (id, centroid, hidden, createdAt) VALUES (7, x'00', 0, 0)",
                )
                // A null encoder means no scene concepts; person 7 starts with a count of 3.
                PersonTagger.tag(null, bitmap, db.personDao(), photo(1), db.factDao(), "photo:1",
                    detector, embedder, DeviceLocation(app).apply { state.value = true },
                    hashMapOf(7L to centroid), hashMapOf(7L to 3), tmp.newFolder("faces"))()
            }
        }
        // Person 7 stays and a new person is added for the face.
        assertEquals(2L, count("SELECT COUNT(*) FROM person"))
        // The suggestion stores person 7 as a and the 0.42 similarity, checked within 0.41–0.43.
        assertEquals(1L, count("SELECT COUNT(*) FROM person_suggestion WHERE a = 7 AND similarity BETWEEN 0.41 AND 0.43"))
        // No concepts without the scene model; the photo still counts as analysed.
        assertEquals(0L, count("SELECT COUNT(*) FROM photo_concept"))
        assertEquals(1L, count("SELECT COUNT(*) FROM photo WHERE stage = 2"))
    }
}
