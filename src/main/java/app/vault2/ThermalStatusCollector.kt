/*
 * Polls device heat in an endless loop and writes the result into a shared Compose state, so
 * anything reading that state recomposes on each change. The loop has no exit of its own and ends
 * only when the running coroutine is cancelled, which delay makes possible. The continuation
 * parameter is not stored.
 */
package app.vault2

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

// Every 5 seconds, reports overheating when the thermal status is critical or higher,
// or when the battery is at 43 °C or more.
class ThermalStatusCollector(
    private val context: Context,
    private val overheatingState: MutableState<Boolean>,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

    while (true) {
        val powerManager = context.getSystemService(PowerManager::class.java)
        // A critical thermal status settles the answer at once, so the battery broadcast is only
        // read when the status is below critical.
        val checkBatteryTemp = powerManager!!.currentThermalStatus >= PowerManager.THERMAL_STATUS_CRITICAL
        overheatingState.value = if (checkBatteryTemp) {
            true
        } else {
            // A null receiver returns the last sticky battery broadcast without registering
            // anything; a missing intent reads as 0 degrees.
            val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            // The extra is in tenths of a degree, so 430 gives 43.0 and counts as overheating,
            // while 429 gives 42.9 and does not.
            val temp = (intent?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f
            temp >= 43f
        }
        delay(5000)
    }
    }
}
