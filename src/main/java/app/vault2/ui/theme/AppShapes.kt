package app.vault2.ui.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object AppShapes {
    @JvmField val rounded = AppShapes.rounded
}
