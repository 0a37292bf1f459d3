/*
 * Covers the vault move flow with a fake media store. MoveItemsContinuation copies photos into the
 * vault, stores pending rows in preferences and gets a delete request from the provider's call.
 * lockVault(true) completes the move and lockVault(false) drops the copies. PendingItemsLoader
 * settles interrupted moves by asking the provider whether each original still exists, and only
 * media id 5 does.
 */
package app.vault2

import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultMoveFlowTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    /** The media store: makes the system delete request and knows which originals still exist. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        // Every call returns a bundle whose "result" is an immutable PendingIntent, and the move
        // turns this into the intent sender checked below.
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply {
            putParcelable("result", PendingIntent.getActivity(context, 0, Intent(), PendingIntent.FLAG_IMMUTABLE))
        }
        // Returns a row only for a uri ending in "5"; every other uri yields an empty cursor, so
        // that original counts as gone.
        override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("_id")).apply { if (u.lastPathSegment == "5") addRow(arrayOf(5)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    private fun photo(id: Long): PhotoEntity {
        // The file holds three bytes: the id, then 1 and 2. This matches the size 3 given to the
        // entity.
        val file = File(app.cacheDir, "IMG_$id.jpg").apply { writeBytes(byteArrayOf(id.toByte(), 1, 2)) }
        return PhotoEntity(id, Uri.fromFile(file).toString(), "IMG_$id.jpg", "Camera", "DCIM/Camera/", "image/jpeg",
            3, 0, 0, 0L, 1_700_000_000_000L, "exif", null, null, null, null, null, null, null, null,
            false, 0, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun run(task: Any) = runBlocking { (task as suspend CoroutineScope.() -> Unit)(this) }

    /**
     * Polls busyState for up to 10 seconds and returns whether or not it cleared.
     */
    private fun waitUntilIdle(vm: VaultViewModel) {
        val end = System.currentTimeMillis() + 10_000
        while (vm.busyState.value && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun acceptedMoveKeepsTheCopiesAndDropsTheGalleryRowsDeclinedMoveDropsTheCopies() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val vm = VaultViewModel(app)
        val photos = listOf(photo(1), photo(2), photo(3))
        // The three photos are set as the gallery state.
        vm.peopleState.value = photos
        // Setting busy by hand lets waitUntilIdle wait for the move to finish.
        vm.busyState.value = true
        // Only photos 1 and 2 are moved. The first is paired with "id", the second with null.
        run(MoveItemsContinuation(vm, arrayListOf(photos[0] to "id", photos[1] to null), null))
        assertNotNull(vm.intentSenderState.value)
        // Rows have the form "<vault id>|<mediaId>|<uri>", as the second test writes them, so
        // photo 1's row ends in "|1|" followed by its uri.
        val rows = vm.pendingPrefs.getStringSet("items", null)!!
        assertTrue(rows.any { it.endsWith("|1|" + photos[0].uri) })
        // true accepts the system delete request.
        vm.lockVault(true)
        waitUntilIdle(vm)
        // Both copies stay in the vault and only photo 3 remains in the gallery. countState is 1,
        // and the pending rows are cleared.
        assertEquals(2, vm.items.value.size)
        assertEquals(listOf(3L), vm.state.value.map { it.mediaId })
        assertEquals(1, vm.countState.value)
        assertNull(vm.pendingPrefs.getStringSet("items", null))

        vm.busyState.value = true
        // Photo 3 is moved this time, and the request is then declined.
        run(MoveItemsContinuation(vm, arrayListOf(photos[2] to null), null))
        vm.lockVault(false)
        waitUntilIdle(vm)
        // Extra real time lets any late work finish before the unchanged lists are checked.
        Thread.sleep(200)
        // The declined copy is dropped, so the vault still holds two items and photo 3 stays in
        // the gallery.
        assertEquals(2, vm.items.value.size)
        assertEquals(listOf(3L), vm.state.value.map { it.mediaId })
    }

    @Test
    fun interruptedMoveRollsBackWhereTheOriginalRemainsAndCompletesWhereItIsGone() {
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        val vm = VaultViewModel(app)
        val store = app.container.places
        // Each move creates a vault item; kept is photo 5's, whose original the provider still
        // reports.
        val kept = store.moveToVault(listOf(photo(5) to null)).items[0].second
        val gone = store.moveToVault(listOf(photo(6) to null)).items[0].second
        vm.peopleState.value = listOf(photo(5), photo(6))
        // Writes pending rows as an interrupted move would leave them.
        vm.pendingPrefs.edit().putStringSet("items", setOf(
            "${kept.id}|5|content://media/external/images/media/5",
            "${gone.id}|6|content://media/external/images/media/6")).commit()
        // Photo 5's original exists, so its vault copy is removed and it returns to the gallery
        // state. Photo 6's original is gone, so its vault item stays. The pending rows are then
        // removed.
        runBlocking { PendingItemsLoader(vm).load() }
        assertEquals(listOf(gone.id), store.itemsView.value.map { it.id })
        assertEquals(listOf(5L), vm.state.value.map { it.mediaId })
        assertNull(vm.pendingPrefs.getStringSet("items", null))
    }
}
