/*
 * Builds sp text sizes from whole numbers, so they follow the user's font scale.
 */
package app.storage

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Int.sp */
object SizeUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
}
