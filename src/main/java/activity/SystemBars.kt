package activity

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle

// Edge-to-edge under the names MainActivity uses; the work is androidx.activity's enableEdgeToEdge.

/** A system bar style that follows the dark-mode rule (SystemBarStyle.auto). */
fun BarStyle(detectDarkMode: (Resources) -> Boolean): SystemBarStyle =
    SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, detectDarkMode)

/** Tag type of the hidden view that carries the edge-to-edge setup. */
interface SystemBarsMarker

open class SystemBarsImpl : SystemBarsMarker {
    /** enableEdgeToEdge already set the window up. */
    open fun setUp(window: Window) {}
}

class SystemBarsImpl35 : SystemBarsImpl()

object SystemBars {
    @JvmStatic
    var impl: SystemBarsImpl? = null
}

/** Hidden view that applies the setup again when the configuration changes. */
class SystemBarsView(val callback: Runnable, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        callback.run()
    }
}
