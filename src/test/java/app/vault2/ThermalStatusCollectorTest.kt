/*
 * Runs ThermalStatusCollector for one scheduling turn, with a sticky battery broadcast and the
 * shadow PowerManager as inputs, and reads the boolean state it writes. Battery temperature is
 * given in tenths of a degree Celsius. At 42.9 °C no warning is raised, at 43.1 °C one is, and a
 * critical thermal status raises one even at 30.0 °C.
 */
package app.vault2

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.PowerManager
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The analysis card's heat warning follows the thermal status and the battery temperature. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThermalStatusCollectorTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * runBlocking uses a single thread. The launched collector runs only while yield hands over
     * control, up to its first suspension, and is then cancelled. Whatever it wrote by that point
     * is the result.
     */
    private fun overheated(): Boolean = runBlocking {
        // Each call starts from a fresh false state, so a true result can only come from the
        // collector.
        val state = mutableStateOf(false)
        val job = launch { ThermalStatusCollector(app, state, null).invoke(this) }
        yield()
        job.cancel()
        state.value
    }

    private fun battery(tenths: Int) {
        // The sticky intent stays registered, so a receiver registered later reads the latest
        // temperature; EXTRA_TEMPERATURE is in tenths of a degree.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenths))
    }

    @Test
    fun warnsFromBatteryAt43DegreesOrAbove() {
        // 429 is 42.9 °C and 431 is 43.1 °C, which places the threshold between them.
        battery(429)
        assertEquals(false, overheated())
        battery(431)
        assertEquals(true, overheated())
    }

    @Test
    fun warnsOnCriticalThermalStatus() {
        // 30.0 °C stays under the battery threshold, so the warning can come only from the thermal
        // status.
        battery(300)
        shadowOf(app.getSystemService(PowerManager::class.java)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL)
        assertEquals(true, overheated())
    }
}
