package app.theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object Palette {
    val TextPrimary = ThemeColors.textPrimary
    val Accent = ThemeColors.accent
    val ChipBackground = ThemeColors.chipColor
    val ChipBorder = ThemeColors.outline
    val ChipText = ThemeColors.textPrimary
}
