package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor

// Compose graphics values under the names the setup slots use.

typealias SolidBrush = SolidColor

object ColorFactory {
    val rectangle = RectangleShape
}

object Colors {
    val black = Color.Black
}
