/*
 * Inserts photos and their embeddings into an in-memory database with SQL, runs
 * PhotoGrouper.groupPhotos and reads back the photo_group rows. Near-identical photos a day apart
 * must form a Duplicate group, and similar shots 30 s apart a Burst group. Each group is keyed by
 * its lowest id, the sharpest photo is marked best, and the unlike photo gets no row.
 */
package app.photo.similar

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.telvoto.app.data.db.MemoryDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhotoGrouperTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), MemoryDatabase::class.java)
        .allowMainThreadQueries().build()

    private fun photo(id: Long, takenAt: Long, sharpness: Double, vector: FloatArray) {
        val sql = db.openHelper.writableDatabase
        sql.execSQL(
            "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone, sharpness, brightness) VALUES (?, ?, 1, 100, 100, 0, ?, 'exif', 0, 2, 0, ?, 128)",
            arrayOf<Any>(id, "content://$id", takenAt, sharpness),
        )
        // Stores the vector as little-endian 32-bit floats, 4 bytes each, so a 4-float vector
        // becomes a 16-byte blob.
        val blob = ByteBuffer.allocate(vector.size * 4).order(ByteOrder.LITTLE_ENDIAN).apply { vector.forEach { putFloat(it) } }.array()
        sql.execSQL("INSERT INTO photo_embedding (mediaId, vector) VALUES (?, ?)", arrayOf<Any>(id, blob))
    }

    /**
     * Each row reads as "mediaId groupKey kind isBest" in mediaId order, which is the order the
     * expected list uses.
     */
    private fun groups(): List<String> = db.openHelper.readableDatabase
        .query("SELECT mediaId, groupKey, kind, isBest FROM photo_group ORDER BY mediaId").use { c ->
            buildList { while (c.moveToNext()) add("${c.getLong(0)} ${c.getString(1)} ${c.getString(2)} ${c.getInt(3)}") }
        }

    @Test
    fun groupsDuplicatesAndBurstsWithTheSharpestAsBest() = runBlocking {
        // 1 and 2: near-identical, a day apart -> duplicates; 3 and 4: similar, 30 s apart -> burst;
        // 5: unlike the rest.
        photo(1, 0L, 10.0, floatArrayOf(1f, 0f, 0f, 0f))
        // Its cosine with photo 1 is 1/√1.0025 ≈ 0.999, and sharpness 50 beats 10, so photo 2 is
        // best.
        photo(2, 86_400_000L, 50.0, floatArrayOf(1f, 0.05f, 0f, 0f))
        photo(3, 200_000_000L, 80.0, floatArrayOf(0f, 1f, 0f, 0f))
        // Its cosine with photo 3 is 1/√1.09 ≈ 0.958, taken 30 000 ms later; sharpness 80 keeps
        // photo 3 best.
        photo(4, 200_030_000L, 20.0, floatArrayOf(0f, 1f, 0.3f, 0f))
        photo(5, 300_000_000L, 20.0, floatArrayOf(0f, 0f, 0f, 1f))
        PhotoGrouper.groupPhotos(db)
        assertEquals(
            listOf(
                "1 duplicate:1 Duplicate 0", "2 duplicate:1 Duplicate 1",
                "3 burst:3 Burst 1", "4 burst:3 Burst 0",
            ),
            groups(),
        )
    }
}
