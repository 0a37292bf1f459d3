/*
 * Checks how vision indexing work is constrained by battery state and the analyse-anytime choice,
 * and how the maintenance delay grows with battery temperature and thermal status. Each test
 * starts from an empty WorkManager set up in the @Before hook. Battery state is set by a sticky
 * battery broadcast before each enqueue or throttle call, so the broadcast must come first. The
 * test then reads the queued request back by its unique name.
 */
package app.db.query

import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.lifecycle.viewModelScope
import app.assistant.AssistantViewModel
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.cancel
import com.telvoto.app.work.VisionWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MaintenanceHelperTest {
    private val app: MemoryApp = ApplicationProvider.getApplicationContext()

    @Before
    fun freshWorkManager() {
        // Replacing the delegate gives each test an empty WorkManager, so work queued by another
        // test cannot break visionWork().single().
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().build()))
    }

    /**
     * EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 300 is 30.0 °C and 430 is 43.0 °C;
     * the broadcast is sticky, so its values stay available to later reads.
     */
    private fun battery(plugged: Int, tenthsOfDegree: Int) = app.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree),
    )

    /**
     * single() throws unless exactly one request sits under "index-vision", so a second enqueue
     * must replace the first rather than add to it.
     */
    private fun visionWork(): WorkInfo =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("index-vision").get().single()

    @Test
    fun visionWorkWaitsForAGoodBatteryAndOffThePlugForTheChargerOnlyWhenChosen() {
        // On AC power at 30.0 °C the first request carries no battery-not-low constraint.
        battery(BatteryManager.BATTERY_PLUGGED_AC, 300)
        VisionWorker.enqueueVisionWork(app)
        assertFalse(visionWork().constraints.requiresBatteryNotLow())
        battery(0, 300)
        // "Only while charging", as the face settings save it: unplugged work waits for the charger.
        val viewModel = AssistantViewModel(app)
        // The choice is saved before the REPLACE enqueue, so the new request, made while
        // unplugged, must also need the charger and a battery that is not low, with no network.
        viewModel.setAnalyzeAnytime(false)
        VisionWorker.enqueueVisionWork(app, androidx.work.ExistingWorkPolicy.REPLACE)
        val unplugged = visionWork().constraints
        assertTrue(unplugged.requiresBatteryNotLow() && unplugged.requiresCharging())
        assertEquals(NetworkType.NOT_REQUIRED, unplugged.requiredNetworkType)
        // "Anytime" queues the waiting work again, without the charger.
        viewModel.setAnalyzeAnytime(true)
        // Re-queuing after setAnalyzeAnytime(true) is not immediate, so this polls up to 100 times
        // 50 ms, about 5 s, and stops sleeping once charging is no longer required.
        repeat(100) { if (visionWork().constraints.requiresCharging()) Thread.sleep(50) }
        assertFalse(visionWork().constraints.requiresCharging())
        // Cancels coroutines the view model started so they do not outlive the test.
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun backsOffMoreTheHotterThePhoneGets() {
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        battery(0, 300)
        // 30.0 °C gives no delay and 39.5 °C gives 800 ms; setting severe thermal status at the
        // same 39.5 °C raises it to 2500 ms, yet isThermallyThrottled stays false until the
        // battery reads 43.0 °C.
        assertEquals(0L, MaintenanceHelper.getThrottleDelay(app))
        battery(0, 395)
        assertEquals(800L, MaintenanceHelper.getThrottleDelay(app))
        power.setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE)
        assertEquals(2500L, MaintenanceHelper.getThrottleDelay(app))
        assertFalse(MaintenanceHelper.isThermallyThrottled(app))
        battery(0, 430)
        assertTrue(MaintenanceHelper.isThermallyThrottled(app))
    }
}
