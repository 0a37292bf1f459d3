package app.theme

/** The app's card and text colours (ThemeColors), packed, under the name the list items use. */
object Colors {
    @JvmField val cardBackground: Long = ThemeColors.cardBackground.packed()
    @JvmField val textPrimary: Long = ThemeColors.textPrimary.packed()
    @JvmField val textSecondary: Long = ThemeColors.textSecondary.packed()
}
