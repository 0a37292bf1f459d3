package app.vault2.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object AppShapes {
    @JvmField val progressBar = AppShapes.chip
    @JvmField val rounded = AppShapes.rounded
}
