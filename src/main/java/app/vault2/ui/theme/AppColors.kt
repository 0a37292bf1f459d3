/*
 * Maps the vault screens' colour names onto the shared theme colours, each read once when the
 * object first initializes.
 */
package app.vault2.ui.theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object AppColors {
    val accent = ThemeColors.accent
    val notice = ThemeColors.warning
    val onAccent = ThemeColors.onAccent
    val panel = ThemeColors.surface
    val panelBorder = ThemeColors.outline
    val textPrimary = ThemeColors.textPrimary
    val textSecondary = ThemeColors.textSecondary
}
