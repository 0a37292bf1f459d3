package app.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** The app's background-work switches, kept in prefs "settings" (container.state, container.preferences). */
class AppState(context: Context) {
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
}
