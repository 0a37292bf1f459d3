package app.location

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The stored face-consent choice: [state] is written by the consent dialog and read back as
 * [enabledState] (the same flow) by the search.
 */
class DeviceLocation(context: Context) {
    val prefs = context.getSharedPreferences("device_location", Context.MODE_PRIVATE)

    val state = MutableStateFlow(prefs.getBoolean("faceConsent", false))

    val enabledState: MutableStateFlow<Boolean> get() = state
}
