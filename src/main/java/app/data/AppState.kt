package app.data

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's background-work switches, kept in prefs "settings" (container.state, container.preferences). */
class AppState(
    context: Context,
    /** Face recognition is on: the face-consent choice (DeviceLocation.state). */
    val faceRecognition: MutableStateFlow<Boolean> = MutableStateFlow(false),
) {
    val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Photo analysis (vision indexing) may run: the pause switch. */
    val visionIndexing = MutableStateFlow(prefs.getBoolean("visionIndexing", true))

    /** Analysis may go on while unplugged (the "analyzeAnytime" setting; MaintenanceHelper reads it). */
    val indexing = MutableStateFlow(prefs.getBoolean("analyzeAnytime", false))

    /** Photos are re-indexed when they change, through the photo-watch work. */
    val photoWatch = MutableStateFlow(prefs.getBoolean("photoWatch", false))

    fun setPhotoWatchEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("photoWatch", enabled).apply()
        photoWatch.value = enabled
    }

    /** Places are read for photos (settings "locationTagging"). */
    val locationTagging = MutableStateFlow(prefs.getBoolean("locationTagging", true))

    // The same setting under the names the view model, the settings screen and the scheduler use.
    val analyzeOnBattery: MutableStateFlow<Boolean> get() = indexing
    val analyzeAnytime: MutableStateFlow<Boolean> get() = indexing

    /** Turning photo analysis off pauses it; turning it on clears the pause. */
    fun setVisionPaused(paused: Boolean) {
        prefs.edit().putBoolean("visionIndexing", !paused).apply()
        visionIndexing.value = !paused
    }

    /** The AI work switches as the island notices read them. */
    val aiSettings = AiSettings(this, context.applicationContext)
}

/**
 * chargingOnly: analysis waits for the charger (analyzeAnytime off); batteryLow: the battery is
 * low now (the sticky battery broadcast).
 */
class AiSettings(private val state: AppState, private val context: Context) {
    val chargingOnly = Flag { !state.analyzeOnBattery.value }
    val batteryLow = Flag {
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.getBooleanExtra(BatteryManager.EXTRA_BATTERY_LOW, false) ?: false
    }
}

/** A setting read on demand. */
class Flag(private val read: () -> Boolean) {
    val value: Boolean get() = read()
}
