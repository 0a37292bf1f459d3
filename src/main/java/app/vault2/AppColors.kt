package app.vault2

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object AppColors {
    val secondaryText = ThemeColors.textSecondary
}
