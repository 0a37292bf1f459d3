/*
 * Re-exposes app.theme.ThemeColors values under other names; TextHint reads muted and
 * gradientStart reads suggestionAccent.
 */
package app.ui.theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object AppColors {
    /**
     * Without the JvmName, the getters of TextPrimary and textPrimary, and of Accent and accent,
     * would both be named getTextPrimary and getAccent and clash on the JVM.
     */
    @get:JvmName("upperTextPrimary") val TextPrimary = ThemeColors.textPrimary
    @get:JvmName("upperTextSecondary") val TextSecondary = ThemeColors.textSecondary
    @get:JvmName("upperTextHint") val TextHint = ThemeColors.muted
    @get:JvmName("upperAccent") val Accent = ThemeColors.accent
    val accent = ThemeColors.accent
    val textPrimary = ThemeColors.textPrimary
    val gradientStart = ThemeColors.suggestionAccent
    @get:JvmName("upperSuccess") val Success = ThemeColors.success
    @get:JvmName("upperWarning") val Warning = ThemeColors.warning
}
