/*
 * Copies app.theme.ThemeColors colours into Long fields through packed(), each computed once when
 * this object initialises. This lets Java and compiled callers pass colours as plain longs.
 * Long-taking helpers such as y_2.g and a0_2.a build a Color again with Color(value.toULong()).
 */
package theme

import app.theme.ThemeColors
import app.theme.packed

/** The app's colours (app.theme.ThemeColors) under this name, in packed form for Java and compiled callers. */
object ThemeColors {
    /**
     * Each field name matches its source colour name, so a new source colour needs its own line
     * here.
     */
    @JvmField val accent: Long = ThemeColors.accent.packed()
    @JvmField val onAccent: Long = ThemeColors.onAccent.packed()
    @JvmField val muted: Long = ThemeColors.muted.packed()
    @JvmField val primary: Long = ThemeColors.primary.packed()
    @JvmField val secondary: Long = ThemeColors.secondary.packed()
    @JvmField val tertiary: Long = ThemeColors.tertiary.packed()
    @JvmField val background: Long = ThemeColors.background.packed()
    @JvmField val onBackground: Long = ThemeColors.onBackground.packed()
    @JvmField val surface: Long = ThemeColors.surface.packed()
    @JvmField val onSurface: Long = ThemeColors.onSurface.packed()
    @JvmField val outline: Long = ThemeColors.outline.packed()
    @JvmField val highlight: Long = ThemeColors.highlight.packed()
    @JvmField val textPrimary: Long = ThemeColors.textPrimary.packed()
    @JvmField val textSecondary: Long = ThemeColors.textSecondary.packed()
    @JvmField val progress: Long = ThemeColors.progress.packed()
    @JvmField val itemBackground: Long = ThemeColors.itemBackground.packed()
}
