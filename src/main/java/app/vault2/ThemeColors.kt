package app.vault2

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object ThemeColors {
    val accent = ThemeColors.accent
    val muted = ThemeColors.muted
    val primary = ThemeColors.primary
}
