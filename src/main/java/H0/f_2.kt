@file:Suppress("ClassName")

package H0

/** ImageVector under the compiled app's name. */
typealias f_2 = androidx.compose.ui.graphics.vector.ImageVector
