/*
 * Exposes Compose's SolidColor, black and white under other names.
 */
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias SolidFill = SolidColor

object ColorTokens {
    val black: Color = Color.Black
    val white: Color = Color.White
}
