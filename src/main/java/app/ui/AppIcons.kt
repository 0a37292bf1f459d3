package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons the screens share. */
object AppIcons {
    /** The chevron at the end of a tappable row. */
    @JvmStatic
    fun trailing(): ImageVector = Icons.AutoMirrored.Outlined.KeyboardArrowRight
}
