package app.graphics

import androidx.compose.ui.graphics.Color

typealias SolidFill = androidx.compose.ui.graphics.SolidColor

object ColorTokens {
    val black: Color = Color.Black
    val white: Color = Color.White
}
