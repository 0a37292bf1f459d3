package app.ui.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object ThemeShape {
    @JvmField val card = AppShapes.card
}
