package app.ui.screen

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Light or dark system bar icons of a window, through androidx.core's WindowInsetsControllerCompat. */
open class LegacyStatusBarController(window: Window) {
    private val controller = WindowInsetsControllerCompat(window, window.decorView)

    fun setLightStatusBars(light: Boolean) {
        controller.isAppearanceLightStatusBars = light
    }

    fun setLightNavigationBars(light: Boolean) {
        controller.isAppearanceLightNavigationBars = light
    }
}
