package app.ui.window

import android.view.Window
import app.ui.screen.LegacyStatusBarController

/** The same for API 35 and later; WindowInsetsControllerCompat picks the platform's way itself. */
class ModernStatusBarController(window: Window) : LegacyStatusBarController(window)
