/*
 * Checks VaultStore's files under filesDir/vault: encrypted item data, the index, and recovery
 * when the index is damaged. Each store() call builds a new VaultStore over the same directory, so
 * a second store reads what the first one wrote. The tests import small files picked from the
 * cache directory, then check the sealed bytes, deletion of an item's ".bin" and ".m" files, and a
 * fallback first to "index.bak" and per-item metadata, then to an empty list that refuses writes.
 */
package app.vault

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultStoreTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * A new instance each call over the same directory; this is how the tests "reopen" the vault.
     */
    private fun store() = VaultStore(ApplicationProvider.getApplicationContext())

    /**
     * Writes the bytes to a cache file and returns its file URI, in the same form importFile takes
     * from a picker.
     */
    private fun picked(name: String, bytes: ByteArray): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeBytes(bytes) })

    @Test
    fun addedFileIsStoredEncryptedAndReadsBackAfterReopen() {
        val data = "passport scan".toByteArray()
        val item = store().importFile(picked("passport.pdf", data))!!
        // An item's encrypted content lives in "<id>.bin" inside the vault directory.
        val sealed = File(context.filesDir, "vault/${item.id}.bin").readBytes()
        // ISO_8859_1 turns each byte into one char, so this is a byte-level search for the plain
        // text.
        assertFalse(String(sealed, Charsets.ISO_8859_1).contains("passport scan"))
        val reopened = store()
        // The reopened store lists the item equal to the one returned at import, so the index kept
        // every field.
        assertEquals(listOf(item), reopened.itemsView.value)
        assertArrayEquals(data, reopened.readVaultBytes(item.id))
        assertEquals(sha256Hex(data), item.sha256)
    }

    @Test
    fun deleteSavesTheIndexAndRemovesTheEncryptedFiles() {
        val s = store()
        val keep = s.importFile(picked("a.txt", byteArrayOf(1)))!!
        val gone = s.importFile(picked("b.txt", byteArrayOf(2)))!!
        // Deleting removes the item's data file and its ".m" metadata file.
        s.deleteItem(gone.id)
        assertFalse(File(context.filesDir, "vault/${gone.id}.bin").exists())
        assertFalse(File(context.filesDir, "vault/${gone.id}.m").exists())
        // A fresh store reads the saved index and lists only the item that was kept.
        assertEquals(listOf(keep), store().itemsView.value)
    }

    @Test
    fun damagedIndexFallsBackToBackupThenToMetadataAndBlocksWritesWhenUnreadable() {
        val s = store()
        val first = s.importFile(picked("a.txt", byteArrayOf(1)))!!
        val second = s.importFile(picked("b.txt", byteArrayOf(2)))!!
        val dir = File(context.filesDir, "vault")
        // index.bak holds the list before the last save; the .m of the second item restores it.
        File(dir, "index.bin").writeBytes(byteArrayOf(9, 9, 9))
        assertEquals(setOf(first, second), store().itemsView.value.toSet())
        // Neither index readable: nothing is listed and every write is refused.
        File(dir, "index.bak").writeBytes(byteArrayOf(7))
        val blocked = store()
        assertTrue(blocked.itemsView.value.isEmpty())
        // With no readable index, deleteItem fails and the item's data file is left on disk.
        assertTrue(runCatching { blocked.deleteItem(first.id) }.isFailure)
        assertTrue(File(dir, "${first.id}.bin").exists())
    }
}
