/*
 * Int to sp as a static call; sp(14) gives 14.sp.
 */
package app.ui.unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Int.sp. */
object SizeUnits {
    @JvmStatic @JvmName("sp") fun sp(value: Int): TextUnit = value.sp
}
