@file:Suppress("ClassName")

package z3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The colours the photo detail and picker bodies (EventRow) name (this package's ThemeColors, packed). */
object c_2 {
    @JvmField val a: Long = ThemeColors.background
    @JvmField val b: Long = ThemeColors.surface
    @JvmField val g: Long = ThemeColors.textSecondary
    @JvmField val h: Long = ThemeColors.accent
    @JvmField val i: Long = ThemeColors.onAccent
    @JvmField val k: Long = ThemeColors.textSecondary
}

/** The rounded button shape. */
object d_2 {
    @JvmField val a: RoundedCornerShape = RoundedCornerShape(12.dp)
}
