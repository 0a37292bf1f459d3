@file:Suppress("ClassName")

package C0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** RectangleShape under the compiled app's name. */
object A_2 {
    @JvmField val b: Shape = RectangleShape

    /** Color from a 32-bit ARGB value. */
    @JvmStatic @JvmName("d") fun d(argb: Long): Color = Color(argb)
}
