package app.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object ThemeShapes {
    @JvmField val cardShape = AppShapes.card
    @JvmField val linkShape = AppShapes.small
}
