/*
 * Fills the photo and photo_concept tables with raw SQL, runs VerdictSyncLoop.load on a
 * VaultViewModel and checks which photos it suggests for the vault. The first load runs with no
 * model file and suggests every document photo. The second runs after verdicts are stored and a
 * model file of fixed length is created, and it keeps only the photos not judged no.
 */
package app.vault2

import androidx.test.core.app.ApplicationProvider
import app.vault.PhotoMeta
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultSuggestionsTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Test
    fun documentPhotosAreSuggestedAndThoseJudgedNoStayHidden() {
        val sql = app.container.database.openHelper.writableDatabase
        for (id in 1L..3L) {
            sql.execSQL(
                "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) " +
                    "VALUES (?, ?, 1, 4, 3, 1, 0, 'exif', 0, 2, 1)",
                arrayOf<Any?>(id, "content://media/external/images/media/$id"),
            )
        }
        // Photos 1 and 2 carry the document concept with scores 0.6 and 0.9, and photo 3 carries
        // only food, so the expected order, 2 then 1, is by score descending.
        sql.execSQL("INSERT INTO photo_concept (mediaId, conceptId, label, score) VALUES (1, 'document', 'document', 0.6), (2, 'document', 'document', 0.9), (3, 'food', 'food', 0.9)")
        val vm = VaultViewModel(app)
        runBlocking { VerdictSyncLoop(vm).load() }
        // Surest first; the food photo is no suggestion.
        assertEquals(listOf(2L, 1L), vm.suggestions.value!!.map { it.item.mediaId })
        assertEquals(PhotoMeta.DOCUMENT, vm.suggestions.value!![0].kind)

        // A stored "no" hides the photo once the on-device model is there to have judged it.
        vm.manager.prefs.edit().putStringSet("verdicts", setOf("2:0", "1:1")).apply()
        val model = java.io.File(java.io.File(app.filesDir, "models").apply { mkdirs() }, "gemma-4-E2B-it.litertlm")
        // setLength gives the file that size without writing any content; the finally block
        // deletes it even when an assertion fails.
        java.io.RandomAccessFile(model, "rw").use { it.setLength(2588147712L) }
        try {
            runBlocking { VerdictSyncLoop(vm).load() }
            // With "2:0" stored, photo 2 drops out, while "1:1" leaves photo 1 in place.
            assertEquals(listOf(1L), vm.suggestions.value!!.map { it.item.mediaId })
            assertEquals(null, vm.progress.value)
        } finally {
            model.delete()
        }
    }
}
