/*
 * After a 1.5-second delay, reads the "asked" preferences and, when "location" is unset and either
 * notification permission is held or "notifications" is set, passes coarse location permission to
 * the requester if u1.z_2.d returns nonzero for it.
 */
package app.vault2

import android.content.Context
import c.G
import kotlinx.coroutines.delay
import state.AppState

class LocationPermissionTask(private val context: Context, private val requester: c.n_2) {
    suspend fun run() {
        delay(1500)
        val context = context
        val sharedPreferences = context.getSharedPreferences("asked", 0)
        var z = sharedPreferences.getBoolean("location", false)
        if (!z && (hasNotificationPermission(context) || context.getSharedPreferences("asked", 0).getBoolean("notifications", false))) {
            val stateFlow = AppState.stateFlow
            if (u1.z_2.d(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                requester.G("android.permission.ACCESS_COARSE_LOCATION")
            }
        }
    }
}
