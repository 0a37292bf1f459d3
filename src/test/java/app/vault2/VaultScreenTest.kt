/*
 * Moves one small PNG into the vault, opens the vault route in an activity and polls its
 * VaultViewModel until that item's thumbnail appears, then locks the vault and checks that the
 * thumbnails are gone. The thumbnail work runs off the main thread, so the test alternates idling
 * the main looper with short sleeps, for at most 20 s. Unlocking the vault and resetting the
 * view-model factory both happen before the activity is built.
 */
package app.vault2

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.photo.PhotoEntity
import com.telvoto.app.MemoryApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VaultScreenTest {
    @Test
    fun unlockedVaultRouteShowsDecryptedThumbnailsUntilItLocksAgain() {
        val app: MemoryApp = ApplicationProvider.getApplicationContext()
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val file = File(app.cacheDir, "IMG_1.png").apply { writeBytes(png) }
        val photo = PhotoEntity(1, Uri.fromFile(file).toString(), "IMG_1.png", null, "DCIM/Camera/", "image/png",
            png.size.toLong(), 8, 8, 0L, 0L, "exif", null, null, null, null, null, null, null, null,
            false, 0, null, null, null, null, 0, null, null, null, null, null, null, null, null, null, null)
        // moveToVault takes pairs of a photo and a second value, null here; the second element of
        // the first returned pair is the vault item whose id keys albumsState.
        val item = app.container.places.moveToVault(listOf(photo to null)).items[0].second
        unlockVault()
        // The view-model factory keeps the first Application it saw; each test has its own.
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
            .apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { VaultScreen({}, {}) }
        // The view model is looked up in the activity's ViewModelStore, so this reads the screen's
        // instance as long as the screen resolves VaultViewModel from that same store.
        val vm = ViewModelProvider(activity)[VaultViewModel::class.java]
        val end = System.currentTimeMillis() + 20_000
        while (vm.albumsState.value[item.id] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        // Checked after the loop, so a timeout fails here rather than hanging.
        assertNotNull(vm.albumsState.value[item.id])
        // Locking again (screen off, session over) drops the decrypted thumbnails.
        SyncGate.reset()
        // Idling lets any main-thread work queued by the reset run before the map is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(vm.albumsState.value.isEmpty())
    }
}
