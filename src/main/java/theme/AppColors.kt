/*
 * Re-exports app.theme.ThemeColors values under the AppColors names, read once when the object
 * initialises.
 */
package theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object AppColors {
    val accent = ThemeColors.accent
    val textPrimary = ThemeColors.textPrimary
    val textSecondary = ThemeColors.textSecondary
    val danger = ThemeColors.danger
    /**
     * onPrimary takes ThemeColors.onAccent.
     */
    val onPrimary = ThemeColors.onAccent
    val primary = ThemeColors.primary
    val surface = ThemeColors.surface
}
