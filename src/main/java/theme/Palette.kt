package theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object Palette {
    val locationText = ThemeColors.textSecondary
    val primaryText = ThemeColors.textPrimary
    val secondaryText = ThemeColors.textSecondary
}
