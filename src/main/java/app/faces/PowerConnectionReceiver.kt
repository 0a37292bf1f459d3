/*
 * Forwards power broadcasts by mode. Mode 0 runs charger handling in ChargeAnalysisScheduler's
 * scope. Any other mode resets SyncGate and runs ReceiverTask on a new thread.
 */
package app.faces

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sync.ReceiverTask
import app.vault2.SyncGate
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.launch

internal class PowerConnectionReceiver(
    private val app: MemoryApp,
    private val mode: Int,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (mode == 0) {
            // Any action other than ACTION_POWER_CONNECTED counts as unplugged.
            val connected = intent.action == Intent.ACTION_POWER_CONNECTED
            ChargeAnalysisScheduler.scope.launch {
                ChargeAnalysisScheduler.handleChargerState(app, connected)
            }
        } else {
            SyncGate.reset()
            Thread(ReceiverTask(this, app)).start()
        }
    }
}
