@file:Suppress("ClassName")

package n2

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** TextUnit builders (Int.sp, Double.sp) under the compiled app's names. */
object r_2 {
    @JvmStatic fun m(value: Int): TextUnit = value.sp
    @JvmStatic fun l(value: Double): TextUnit = value.sp
}
