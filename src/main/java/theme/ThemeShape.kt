package theme

import app.theme.AppShapes

/** The app's shapes (app.theme.AppShapes) under this name. */
object ThemeShape {
    @JvmField val ITEM = AppShapes.card
    @JvmField val LABEL = AppShapes.small
    @JvmField val card = AppShapes.card
    @JvmField val pill = AppShapes.chip
    @JvmField val thumbnail = AppShapes.thumbnail
}
