/*
 * Drives the vault's task objects directly against a VaultViewModel: adding files under a size
 * limit, opening a file in another app, decrypting thumbnails and previews, deleting, and
 * restoring to Downloads. Tasks that are suspend lambdas go through run; the others are called
 * through their own invoke or run inside runBlocking. Vault items are created beforehand through
 * app.container.places. A task that launches on the view model's scope needs the main looper idled
 * until its callback fires.
 */
package app.vault2

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.photo.PhotoEntity
import app.vault.VaultMoveExportTest
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import androidx.compose.ui.graphics.ImageBitmap
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class VaultTasksTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Suppress("UNCHECKED_CAST")
    private fun run(task: Any) = runBlocking { (task as suspend CoroutineScope.() -> Unit)(this) }

    @Test
    fun addingFilesKeepsThoseUpToFiftyMebibytesAndReportsTheRest() {
        val vm = VaultViewModel(app)
        val small = Uri.fromFile(File(app.cacheDir, "contract.pdf").apply { writeText("%PDF-1.4") })
        // 52,428,801 bytes is 50 × 1,048,576 + 1, one byte over 50 MiB; setLength sizes the file
        // without writing any data.
        val big = File(app.cacheDir, "video.bin").also { RandomAccessFile(it, "rw").use { f -> f.setLength(52_428_801L) } }
        val added = mutableStateOf<List<Uri>?>(null)
        run(VaultAddCoroutine(listOf(small, Uri.fromFile(big)), vm, added))
        // added holds only the accepted uris, so the oversize file is missing from it, and only
        // the PDF reached the vault's items.
        assertEquals(listOf(small), added.value)
        assertEquals(1, vm.items.value.size)
        assertTrue(vm.items.value[0].isFile)
    }

    @Test
    fun openingAFileSharesADecryptedCopyWithAnotherApp() {
        val vm = VaultViewModel(app)
        val item = app.container.places.importFile(Uri.fromFile(File(app.cacheDir, "a.pdf").apply { writeText("%PDF") }))!!
        // FileProvider keeps each authority's roots for the process; this test's cache dir is new.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // nextStartedActivity is read right after this call, so the activity has to be started
        // before run returns.
        runBlocking { OpenExportedFileTask(activity, vm, item).run(this) }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(app.packageName + ".files", intent.data!!.authority)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The read goes through the content resolver and the FileProvider, so getting "%PDF" back
        // shows that the shared copy is decrypted.
        assertEquals("%PDF", app.contentResolver.openInputStream(intent.data!!)!!.use { String(it.readBytes()) })
    }

    @Test
    fun gridThumbnailAndItemPreviewAreDecrypted() {
        val vm = VaultViewModel(app)
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val file = File(app.cacheDir, "IMG_1.png").apply { writeBytes(png) }
        val photo = PhotoEntity(1, Uri.fromFile(file).toString(), "IMG_1.png", null, "DCIM/Camera/", "image/png",
            png.size.toLong(), 8, 8, 0L, 0L, "exif", null, null, null, null, null, null, null, null,
            false, 0, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null)
        val item = app.container.places.moveToVault(listOf(photo to null)).items[0].second
        // The decoded thumbnail is stored in albumsState under the item's id.
        run(ThumbnailLoadContinuation(vm, item.id, null))
        assertNotNull(vm.albumsState.value[item.id])
        // The item view decodes the full picture; a file that is no image gets none.
        val preview = mutableStateOf<ImageBitmap?>(null)
        runBlocking { PreviewLoadCoroutine(vm, preview, item.id).invoke(this) }
        assertEquals(8, preview.value!!.width)
        // A one-byte text file imported as a file gives the preview no bitmap.
        val doc = app.container.places.importFile(Uri.fromFile(File(app.cacheDir, "b.txt").apply { writeText("x") }))!!
        val none = mutableStateOf<ImageBitmap?>(null)
        runBlocking { PreviewLoadCoroutine(vm, none, doc.id).invoke(this) }
        assertNull(none.value)
    }

    @Test
    fun deletingAnItemRemovesItsEncryptedFilesThenClosesTheView() {
        val vm = VaultViewModel(app)
        val item = app.container.places.importFile(Uri.fromFile(File(app.cacheDir, "c.txt").apply { writeText("x") }))!!
        var closed = false
        // The action launches on viewModelScope, so the loop idles the main looper with 10 ms
        // sleeps, for at most 5 s, until onClose sets closed.
        ScopedLaunchAction(vm.viewModelScope, vm, item, { closed = true }).invoke()
        val end = System.currentTimeMillis() + 5_000
        while (!closed && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(closed)
        assertTrue(vm.items.value.isEmpty())
        // The item's encrypted copy lives at vault/<id>.bin under filesDir and has to be gone
        // after the delete.
        assertTrue(!File(app.filesDir, "vault/${item.id}.bin").exists())
    }

    @Test
    fun restoringAFileBringsItToDownloadsAndASecondRestoreComesBackAsAFailure() {
        // Registers VaultMoveExportTest's Media provider under the MediaStore authority, so
        // restore has a media store to insert into and its returned uri can be read back.
        Robolectric.setupContentProvider(VaultMoveExportTest.Media::class.java, android.provider.MediaStore.AUTHORITY)
        val vm = VaultViewModel(app)
        val item = app.container.places.importFile(Uri.fromFile(File(app.cacheDir, "d.txt").apply { writeText("hi") }))!!
        assertEquals("hi", app.contentResolver.openInputStream(runBlocking { vm.restore(item) }.getOrThrow())!!.use { String(it.readBytes()) })
        assertTrue(vm.items.value.isEmpty())
        // The first restore removed the item, so a second restore comes back as a failed Result
        // rather than throwing.
        assertTrue(runBlocking { vm.restore(item) }.isFailure)
    }
}
