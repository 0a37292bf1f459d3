package notifications

import kotlinx.coroutines.flow.MutableStateFlow

// The notification log and its entry kind under the names the app start uses.

typealias NotificationLog = app.island.NotificationLog

typealias NotificationKind = app.island.MessageLevel

/** Sets the value (StateFlow's updateState; the expected value is not checked). */
fun <T> MutableStateFlow<T>.updateState(expected: Any?, value: T): Boolean {
    this.value = value
    return true
}
