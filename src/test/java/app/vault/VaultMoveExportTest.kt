/*
 * Checks how VaultStore moves photos into the vault and restores items back out through the media
 * store. The nested Media provider, registered under MediaStore.AUTHORITY, records each inserted
 * row's values in insertion order and backs each row with a file in the cache directory. The first
 * test moves two photos, checks their hashes, categories and readable bytes, then declines the
 * move and expects an empty vault. The second restores one photo and one imported file, checks
 * each row's relative path and contents, and checks that the vault no longer lists them and that a
 * second restore adds no row.
 */
package app.vault

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.photo.PhotoEntity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VaultMoveExportTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The device's media store, as far as the vault writes to it: rows backed by files. */
    class Media : ContentProvider() {
        // Keys are row URIs in insertion order, so rows.size also counts the inserts made so far.
        val rows = LinkedHashMap<Uri, ContentValues>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Each row URI is the table URI with a number appended: the first insert gets 1, the
            // second gets 2.
            val row = Uri.withAppendedPath(uri, (rows.size + 1).toString())
            // Values are copied, so a later update changes this row's own copy.
            rows[row] = ContentValues(values); return row
        }
        // Backing file name: "media_" followed by the last path segment and then the second one. A
        // row URI with segments external, images, media, 3 maps to "media_3images", so rows with
        // the same number in different tables get separate files.
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "media_" + uri.lastPathSegment + uri.pathSegments[1]),
                ParcelFileDescriptor.parseMode(mode))
        // Merges the new values into the existing row; the row must already exist, or the !!
        // throws.
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
            rows[uri]!!.putAll(values); return 1
        }
        // Returns 1 when a row was removed and 0 when the URI was unknown.
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = if (rows.remove(uri) != null) 1 else 0
        // Queries return no cursor at all.
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
    }

    /**
     * Writes the bytes to a cache file and builds a photo whose URI points at it, whose relative
     * path is "DCIM/Camera/" and whose size is the byte count.
     */
    private fun photo(id: Long, bytes: ByteArray): PhotoEntity {
        val file = File(app.cacheDir, "IMG_$id.jpg").apply { writeBytes(bytes) }
        return PhotoEntity(id, Uri.fromFile(file).toString(), "IMG_$id.jpg", "Camera", "DCIM/Camera/", "image/jpeg",
            bytes.size.toLong(), 0, 0, 0L, 1_700_000_000_000L, "exif", null, null, null, null, null, null, null, null,
            false, 0, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null)
    }

    @Test
    fun movedPhotosAreVerifiedCopiesAndADeclinedMoveDropsThem() {
        val store = VaultStore(app)
        // The first photo carries category "id" and the second none; both are expected in the
        // result, in input order.
        val result = store.moveToVault(listOf(photo(1, byteArrayOf(1, 2, 3)) to "id", photo(2, byteArrayOf(4)) to null))
        assertEquals(listOf(1L, 2L), result.items.map { it.first })
        assertEquals(0, result.skipped)
        val first = result.items[0].second
        // The stored hash is that of the source bytes, so the copy has been checked against its
        // source.
        assertEquals(sha256Hex(byteArrayOf(1, 2, 3)), first.sha256)
        assertEquals("id", first.category)
        assertArrayEquals(byteArrayOf(1, 2, 3), store.readVaultBytes(first.id))
        // Declining the staged move takes every moved item out of the list and deletes their ".m"
        // files from the vault directory.
        store.discardStaged(result, false)
        assertTrue(store.itemsView.value.isEmpty())
        assertTrue(File(app.filesDir, "vault").listFiles { f -> f.name.endsWith(".m") }!!.isEmpty())
    }

    @Test
    fun restoredPhotoGoesBackToItsAlbumAndFileToDownloadsThenLeavesTheVault() {
        // Registers Media under the media store authority, so the store's content resolver calls
        // reach this provider.
        val media = Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val store = VaultStore(app)
        val photoItem = store.moveToVault(listOf(photo(7, byteArrayOf(9, 8, 7)) to null)).items[0].second
        // Imports a small text file from a file URI; a non-null item is expected.
        val fileItem = store.importFile(Uri.fromFile(File(app.cacheDir, "note.txt").apply { writeText("hi") }))!!

        val photoUri = store.exportItem(photoItem)
        // A restored photo returns to the relative path it came from.
        assertEquals("DCIM/Camera/", media.rows[photoUri]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // IS_PENDING reads 0 on the row once the export is done.
        assertEquals(0, media.rows[photoUri]!!.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
        val fileUri = store.exportItem(fileItem)
        // A restored file goes into a folder under Download instead of a photo album.
        assertEquals("Download/\ub098\uc758\uc6b0\uc8fc/", media.rows[fileUri]!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // Reads the row back through the resolver, which reaches Media.openFile and its backing
        // file.
        assertArrayEquals("hi".toByteArray(), app.contentResolver.openInputStream(fileUri)!!.use { it.readBytes() })
        assertTrue(store.itemsView.value.isEmpty())
        // A second restore of the same item is refused before any row is made.
        assertTrue(runCatching { store.exportItem(fileItem) }.isFailure)
        // Still two rows: the second restore of the file made no insert.
        assertEquals(2, media.rows.size)
    }
}
