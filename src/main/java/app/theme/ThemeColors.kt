package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. No theme came with the code, so these are plain placeholder values; the
 * other colour names in the tree (AppColors, Palette, the ThemeColors of other packages) are
 * these same colours under the names their callers use.
 */
object ThemeColors {
    val accent = Color(0xFF4F6BED)
    val onAccent = Color.White
    val accentContainer = Color(0xFFE4E9FD)
    val background = Color(0xFFF6F7FA)
    val surface = Color.White
    val cardBackground = Color.White
    val textPrimary = Color(0xFF1C1D22)
    val textSecondary = Color(0xFF6B6F7A)
    val muted = Color(0xFF9A9FAA)
    val outline = Color(0xFFE2E4EA)
    val highlight = Color(0xFFFFF3D6)
    val link = accent
    val success = Color(0xFF2E9E5B)
    val warning = Color(0xFFE09A00)
    val danger = Color(0xFFD93F3F)
    val chipColor = Color(0xFFEEF0F5)
    val filesAccent = Color(0xFF3A8FD9)
    val suggestionAccent = Color(0xFF8A5CD9)
    val collectionsTint = Color(0xFF3A8FD9)
    val settingsTint = Color(0xFF6B6F7A)
    val placesTint = Color(0xFF2E9E5B)
    val thingsTint = Color(0xFFE0802E)
    val vaultAccent = Color(0xFF5A4FCF)
    val familyAccent = Color(0xFFE0607E)

    // names other callers use for the same colours
    val primary = accent
    val primaryText = textPrimary
    val secondaryText = textSecondary
    val secondary = textSecondary
    val tertiary = muted
    val sectionColor = textSecondary
    val chip = chipColor
    val progress = accent
    val onBackground = textPrimary
    val onSurface = textPrimary
    val buttonContainer = accent
    val buttonContent = onAccent
    val title = textPrimary
    val subtitle = textSecondary
    val itemBackground = surface
}

/** Packed form of a colour, as compiled code and Java callers hold it. */
fun Color.packed(): Long = value.toLong()

// The library stats cards' tints.
val PeopleTint: Color get() = ThemeColors.familyAccent
val PlacesTint: Color get() = ThemeColors.placesTint
val ThingsTint: Color get() = ThemeColors.thingsTint
val TimeTint: Color get() = ThemeColors.accent
