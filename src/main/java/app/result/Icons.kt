package app.result

import androidx.compose.ui.graphics.vector.ImageVector

/** The microphone icon, built once on first use. */
var micIcon: ImageVector? = null
