/*
 * A Runnable that turns on edge-to-edge drawing for the held activity, passing the stored
 * status-bar and navigation-bar styles. Of the constructor values, run reads only the activity and
 * the two styles.
 */
package tasks

import activity.SystemBarsImpl
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/** Applies edge-to-edge with the two bar styles. */
class WindowSetupTask(
    val impl: SystemBarsImpl,
    val statusBarStyle: SystemBarStyle,
    val navigationBarStyle: SystemBarStyle,
    val activity: ComponentActivity,
    val view: View,
    val kind: Int,
) : Runnable {
    override fun run() {
        activity.enableEdgeToEdge(statusBarStyle, navigationBarStyle)
    }
}
