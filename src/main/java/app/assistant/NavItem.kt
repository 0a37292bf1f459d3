package app.assistant

import android.content.Context

/** A bottom tab (Tab) under the name HomeScreen uses. */
typealias NavItem = Tab

/** The notification permission was asked for: it is not asked again (prefs "asked"). */
fun onNotificationPermissionResult(context: Context, granted: Boolean) {
    context.getSharedPreferences("asked", Context.MODE_PRIVATE).edit().putBoolean("notifications", true).apply()
}
