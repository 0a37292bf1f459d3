package app.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's background-work switches, kept in prefs "settings" (container.state, container.preferences). */
class AppState(
    context: Context,
    /** Face recognition is on: the face-consent choice (DeviceLocation.state). */
    val faceRecognition: MutableStateFlow<Boolean> = MutableStateFlow(false),
) {
    val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Photo analysis (vision indexing) may run. */
    val indexing = MutableStateFlow(prefs.getBoolean("visionIndexing", true))

    /** Photos are re-indexed when they change, through the photo-watch work. */
    val photoWatch = MutableStateFlow(prefs.getBoolean("photoWatch", false))

    /** Analysis may go on while unplugged (the "analyzeAnytime" setting). */
    val analyzeOnBattery = MutableStateFlow(prefs.getBoolean("analyzeAnytime", false))

    fun setPhotoWatchEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("photoWatch", enabled).apply()
        photoWatch.value = enabled
    }

    /** Places are read for photos (settings "locationTagging"). */
    val locationTagging = MutableStateFlow(prefs.getBoolean("locationTagging", true))

    // The same settings under the names the view model and the settings screen use.
    val visionIndexing: MutableStateFlow<Boolean> get() = indexing
    val analyzeAnytime: MutableStateFlow<Boolean> get() = analyzeOnBattery

    /** Turning photo analysis off pauses it; turning it on clears the pause. */
    fun setVisionPaused(paused: Boolean) {
        prefs.edit().putBoolean("visionIndexing", !paused).apply()
        indexing.value = !paused
    }
}
