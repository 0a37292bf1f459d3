@file:Suppress("ClassName")

package H0

import androidx.compose.ui.graphics.vector.ImageVector

/** ImageVector under the compiled app's name. */
typealias f_2 = ImageVector
