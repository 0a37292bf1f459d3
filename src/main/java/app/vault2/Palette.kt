/*
 * Gives ThemeColors values role names for the home background, card lines, bar items and text.
 */
package app.vault2

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object Palette {
    val homeBackground = ThemeColors.background
    val cardLine = ThemeColors.outline
    val barSelected = ThemeColors.accent
    val barUnselected = ThemeColors.muted
    val headline = ThemeColors.textPrimary
    val subtitle = ThemeColors.textSecondary
}
