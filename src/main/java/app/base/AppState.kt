package app.base

import android.content.SharedPreferences
import app.island.NotificationLog

/** The notification log's state (NotificationLog) under the name the seen-time writer uses. */
object AppState {
    @JvmStatic
    val prefs: SharedPreferences? get() = NotificationLog.prefs

    @JvmStatic
    val stateFlow get() = NotificationLog.state

    @JvmStatic
    fun refresh() = NotificationLog.sync()
}
