/*
 * Java-callable sp converters; @JvmName gives the Int and Double versions separate JVM method
 * names.
 */
package unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Int.sp and Double.sp. */
object TextUnits {
    @JvmStatic @JvmName("sp") fun sp(value: Int): TextUnit = value.sp
    @JvmStatic @JvmName("spFraction") fun spFraction(value: Double): TextUnit = value.sp
}
