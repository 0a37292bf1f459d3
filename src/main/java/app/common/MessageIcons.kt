package app.common

import androidx.compose.ui.graphics.vector.ImageVector

/** Icons built once and kept. */
object MessageIcons {
    @JvmStatic var notificationsNone: ImageVector? = null
}
