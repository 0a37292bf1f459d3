package app.ui

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object ThemeColors {
    val chip = ThemeColors.chipColor
}
