package app.result

/** The microphone icon, built once on first use. */
var micIcon: androidx.compose.ui.graphics.vector.ImageVector? = null
