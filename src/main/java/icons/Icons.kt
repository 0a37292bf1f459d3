package icons

import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector

object Icons {
    /** The chevron at the end of a row that opens something. */
    @JvmStatic fun trailingArrow(): ImageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.KeyboardArrowRight
}
