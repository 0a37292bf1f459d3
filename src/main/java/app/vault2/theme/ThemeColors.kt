package app.vault2.theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object ThemeColors {
    val accent = ThemeColors.accent
    val buttonContainer = ThemeColors.buttonContainer
    val buttonContent = ThemeColors.buttonContent
    val subtitle = ThemeColors.subtitle
    val title = ThemeColors.title
}
