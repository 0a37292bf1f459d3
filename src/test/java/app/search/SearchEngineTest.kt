/*
 * Embeds two phrases with TextEmbedder and stores them, along with a negated copy, as photo
 * vectors. It then checks that SearchEngine.search ranks the matching photo first, leaves out the
 * opposite one and honours a subset of ids. The model bytes are written under filesDir/models at
 * the SIGLIP_TEXT file name, and the database is a file named memory.db, closed after each test.
 */
package app.search

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.embed.EmbeddingModel
import app.embed.FaceUtils
import app.embed.TextEmbedder
import app.migration.MemoryMigration
import app.photo.toBytes
import com.telvoto.app.data.db.MemoryDatabase
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.models.StandInModels

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEngineTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.databaseBuilder(app, MemoryDatabase::class.java, "memory.db").addMigrations(MemoryMigration).build()

    @After
    fun close() = db.close()

    @Test
    fun textFindsThePhotoWhoseEmbeddingMatches() = runBlocking {
        val model = File(File(app.filesDir, "models").apply { mkdirs() }, EmbeddingModel.SIGLIP_TEXT.fileName)
        model.writeBytes(StandInModels.siglipText())
        val vocab = app.assets.open("tokenizer/gemma_vocab.bin").use { FaceUtils.readVocabulary(it) }
        val beach = TextEmbedder(model, vocab).use { it.embed("beach") }
        val night = TextEmbedder(model, vocab).use { it.embed("city at night") }
        val w = db.openHelper.writableDatabase
        // Photo 3 holds the beach vector negated, so its dot product with beach is the negative of
        // beach·beach.
        for ((id, v) in listOf(1L to beach, 2L to night, 3L to FloatArray(beach.size) { -beach[it] })) {
            w.execSQL("INSERT INTO photo_embedding (mediaId, vector) VALUES (?, ?)", arrayOf<Any>(id, v.toBytes()))
        }
        val engine = SearchEngine(app, db)
        assertTrue(engine.isAvailable())

        val hits = engine.search("beach", null, 10)

        // The query embeds "beach" again, so photo 1's score is expected within 0.02 of 1.
        assertEquals(1L, hits.first().first)
        assertEquals(1.0f, hits.first().second, 0.02f)
        // The opposite vector is left out entirely, not merely ranked last, even though the limit
        // of 10 would fit it.
        assertTrue(hits.none { it.first == 3L })
        // A subset limits the search to those photos.
        assertEquals(listOf(2L), engine.search("city at night", setOf(2L, 3L), 10).map { it.first })
    }
}
