package app.data

import app.location.DeviceLocation

/**
 * The switches the view model reads under its own names: the background-work switches in prefs
 * "settings" ([AppState]) and the face consent kept by [DeviceLocation], which is also what the
 * code reads as "location enabled".
 */
class Settings(private val state: AppState, private val location: DeviceLocation) {
    val prefs get() = state.prefs
    val visionIndexing get() = state.indexing
    val analyzeAnytime get() = state.analyzeOnBattery
    val faceRecognition get() = location.state
    val locationTagging get() = location.enabledState
}
