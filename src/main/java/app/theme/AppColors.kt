/*
 * Re-exposes theme colours under other names, some capitalised, with several names sharing one
 * colour.
 */
package app.theme

import app.theme.ThemeColors

/** The app's colours (app.theme.ThemeColors) under this name. */
object AppColors {
    /**
     * JvmName keeps this getter apart from accent's, since both would otherwise get the same JVM
     * getter name.
     */
    @get:JvmName("upperAccent") val Accent = ThemeColors.accent
    val accent = ThemeColors.accent
    val muted = ThemeColors.muted
    val onAccent = ThemeColors.onAccent
    val onMuted = ThemeColors.textPrimary
    val pageBackground = ThemeColors.background
    @get:JvmName("upperDotTopLeft") val DotTopLeft = ThemeColors.accent
    @get:JvmName("upperDotTopRight") val DotTopRight = ThemeColors.suggestionAccent
    @get:JvmName("upperDotBottomLeft") val DotBottomLeft = ThemeColors.placesTint
    @get:JvmName("upperDotBottomRight") val DotBottomRight = ThemeColors.thingsTint
}
