/*
 * Moves two generated PNG photos into the vault and imports a text file, then runs the Export all
 * action through ActionCallbacks. It checks that the confirmation closes and "restoring" is shown
 * while the work runs, that the photos leave the vault, and that the file stays. The fake media
 * provider from VaultMoveExportTest is registered under the MediaStore authority, so restoring
 * talks to it.
 */
package app.vault2

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.photo.PhotoEntity
import app.vault.VaultMoveExportTest
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultExportAllTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    /**
     * Writes an 8×8 PNG into the cache and describes it with a PhotoEntity whose size is the
     * encoded byte count; the long positional list is mostly nulls and zeros.
     */
    private fun photo(id: Long): PhotoEntity {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val file = File(app.cacheDir, "IMG_$id.png").apply { writeBytes(png) }
        return PhotoEntity(id, Uri.fromFile(file).toString(), "IMG_$id.png", null, "DCIM/Camera/", "image/png",
            png.size.toLong(), 8, 8, 0L, 0L, "exif", null, null, null, null, null, null, null, null,
            false, 0, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null)
    }

    @Test
    fun exportAllClosesTheDialogAndRestoresEveryVaultPhotoWhileRestoringShows() {
        // Must come before the restore runs, so media store calls resolve to the test provider.
        Robolectric.setupContentProvider(VaultMoveExportTest.Media::class.java, android.provider.MediaStore.AUTHORITY)
        val vm = VaultViewModel(app)
        // Both photos are paired with null.
        app.container.places.moveToVault(listOf(photo(1) to null, photo(2) to null))
        val file = app.container.places.importFile(Uri.fromFile(File(app.cacheDir, "note.txt").apply { writeText("hi") }))!!
        // Only non-file items are kept, which leaves the two photos. They are wrapped in an Any?
        // state, the same type as the other two states.
        val photos = mutableStateOf<Any?>(vm.items.value.filter { !it.isFile })
        assertEquals(2, (photos.value as List<*>).size)
        val dialog = mutableStateOf<Any?>(true)
        val restoring = mutableStateOf<Any?>(false)
        // The action has to switch dialog and restoring before it returns. Its restore work runs
        // as children of this scope, and runBlocking waits for all of them before returning.
        runBlocking {
            // The Export all button of the confirmation (ActionCallbacks kind 4).
            ActionCallbacks(dialog, this, restoring, vm, photos).invoke()
            assertEquals(false, dialog.value)
            assertEquals(true, restoring.value)
        }
        // The children have finished by now, so restoring has been set back to false.
        assertEquals(false, restoring.value)
        // The photos went back to the gallery; the file stays in the vault.
        assertEquals(listOf(file.id), vm.items.value.map { it.id })
        // The vault blob of the first exported photo, filesDir/vault/<id>.bin, has been removed.
        assertTrue(!File(app.filesDir, "vault/${(photos.value as List<app.vault.VaultItem>)[0].id}.bin").exists())
    }
}
