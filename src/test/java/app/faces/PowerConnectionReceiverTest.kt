/*
 * Calls PowerConnectionReceiver.onReceive directly with unplug, screen-off and plug-in intents. It
 * checks the vision work queued under a unique name, the removal of the vault's opened-copy folder
 * and the SyncGate reset count. The receiver's effects show up only later, so the tests wait by
 * idling the main looper and polling. Each test starts from an empty WorkManager.
 */
package app.faces

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.vault2.SyncGate
import com.telvoto.app.MemoryApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PowerConnectionReceiverTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Before
    fun freshWorkManager() {
        // An empty WorkManager per test, so unique work from another test does not show up.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }

    /**
     * Tries up to 400 times, about 10 s with 25 ms sleeps, running the main looper each round; it
     * returns silently on timeout and leaves the verdict to the asserts.
     */
    private fun until(check: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun unpluggingReplansVisionWorkForABatteryRun() {
        // "Anytime": analysis may go on unplugged.
        app.container.settings.analyzeAnytime.value = true
        // A sticky unplugged state, so the battery reads as off the charger.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        PowerConnectionReceiver(app, 0).onReceive(app, Intent(Intent.ACTION_POWER_DISCONNECTED))
        val wm = WorkManager.getInstance(app)
        until { wm.getWorkInfosForUniqueWork("index-vision").get().isNotEmpty() }
        // Work planned for a battery run must wait for a battery that is not low.
        assertTrue(wm.getWorkInfosForUniqueWork("index-vision").get().single().constraints.requiresBatteryNotLow())
    }

    @Test
    fun screenOffLocksTheVaultAndRemovesItsOpenedCopies() {
        // mkdirs makes x a directory, so its parent vault_open exists before the event.
        val opened = File(app.cacheDir, "vault_open/x").apply { mkdirs() }
        // Read before the event, so exactly one reset can be checked afterwards.
        val resets = SyncGate.resetCount.value as Int
        PowerConnectionReceiver(app, 1).onReceive(app, Intent(Intent.ACTION_SCREEN_OFF))
        until { !opened.parentFile!!.exists() }
        assertFalse(opened.parentFile!!.exists())
        assertEquals(resets + 1, SyncGate.resetCount.value)
    }

    @Test
    fun pluggingInWithPhotosLeftQueuesEventEnrichAndVisionWork() {
        // A photo at stage 1 counts as a photo left to process.
        app.container.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO photo (mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource, isScreenshot, stage, geoDone) " +
                "VALUES (1, 'content://media/external/images/media/1', 1, 1, 1, 1, 1, 'exif', 0, 1, 0)",
        )
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
        PowerConnectionReceiver(app, 0).onReceive(app, Intent(Intent.ACTION_POWER_CONNECTED))
        val wm = WorkManager.getInstance(app)
        val names = listOf("event-enrich", "index-vision")
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (names.all { wm.getWorkInfosForUniqueWork(it).get().isNotEmpty() }) break
            Thread.sleep(25)
        }
        // Each unique name holds exactly one request.
        assertEquals(listOf(1, 1), names.map { wm.getWorkInfosForUniqueWork(it).get().size })
    }
}
