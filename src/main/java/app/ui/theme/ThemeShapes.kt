package app.ui.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object ThemeShapes {
    @JvmField val button = AppShapes.button
}
