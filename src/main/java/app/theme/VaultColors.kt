package app.theme

/** The family and vault screens' background and raised-surface colours. */
val vaultBackground = ThemeColors.background
val vaultSurfaceHigh = ThemeColors.textSecondary
