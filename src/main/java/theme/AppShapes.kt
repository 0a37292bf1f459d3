package theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object AppShapes {
    @JvmField val button = AppShapes.button
    @JvmField val chip = AppShapes.chip
}
