/*
 * Top-level aliases for the theme's background, surface and dialog shape.
 */
package app.ui.theme

import app.theme.AppShapes
import app.theme.ThemeColors

val BackgroundColor = ThemeColors.background
val SurfaceColor = ThemeColors.surface
val DialogShape = AppShapes.dialog
