package app.theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object ThemeShape {
    @JvmField val card = AppShapes.card
    @JvmField val thumbnail = AppShapes.thumbnail
    @JvmField val rounded = AppShapes.rounded
    @JvmField val small = AppShapes.small
}
