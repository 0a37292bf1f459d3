@file:Suppress("ClassName")

package z3

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.packed

/** The colours the photo detail and picker bodies (EventRow) name, packed for Java callers. */
object c_2 {
    @JvmField val a: Long = ThemeColors.background.packed()
    @JvmField val b: Long = ThemeColors.surface.packed()
    @JvmField val g: Long = ThemeColors.textSecondary.packed()
    @JvmField val h: Long = ThemeColors.accent.packed()
    @JvmField val i: Long = ThemeColors.onAccent.packed()
    @JvmField val k: Long = ThemeColors.textSecondary.packed()
}

/** The rounded button shape. */
object d_2 {
    @JvmField val a: RoundedCornerShape = RoundedCornerShape(12.dp)
}
