package app.unit

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes in sp under the name the setup slots use. */
object SizeUnits {
    fun sp(value: Int): TextUnit = value.sp
    fun spDecimal(value: Double): TextUnit = value.sp
}
