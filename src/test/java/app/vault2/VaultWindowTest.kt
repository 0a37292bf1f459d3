package app.vault2

import android.view.WindowManager
import com.telvoto.app.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The vault route keeps the window secure; leaving the app locks the vault, after the delete dialog's grace. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "en")
class VaultWindowTest {
    @Test
    fun vaultRouteIsSecureAndLeavingTheAppLocksIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = PeopleScreenProbe(controller.get()).also { it.settle() }
        screen.click("Later")
        screen.click("Library")
        // Drawing lays out the library's list, whose first rows are the shortcuts.
        controller.get().window.decorView.let { it.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(it.width, it.height, android.graphics.Bitmap.Config.ARGB_8888))) }
        screen.click("My Vault")
        // No screen lock on this device: the vault opens, behind a secure window.
        assertTrue(SyncGate.isBusy())
        assertEquals(WindowManager.LayoutParams.FLAG_SECURE, controller.get().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        // The system delete dialog is open: leaving locks the vault only after its 60 s grace.
        val locks = SyncGate.resetCount.value as Int
        SyncGate.startTime = System.currentTimeMillis() + 60_000
        controller.pause().stop()
        assertEquals(locks, SyncGate.resetCount.value)
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(locks + 1, SyncGate.resetCount.value)
        SyncGate.startTime = 0L
        controller.destroy()
    }
}
