/*
 * Turns whole numbers into sp text sizes, so 14 becomes 14.sp.
 */
package app.size

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes. */
object SizeUnits {
    @JvmStatic fun textSize(value: Int): TextUnit = value.sp
}
