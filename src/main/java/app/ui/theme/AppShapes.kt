package app.ui.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object AppShapes {
    @JvmField val Rounded = AppShapes.rounded
    @JvmField val thumbnail = AppShapes.thumbnail
}
