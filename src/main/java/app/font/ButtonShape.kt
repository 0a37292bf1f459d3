package app.font

import androidx.compose.ui.text.font.FontWeight

/** Font weights under the name the setup slots use. */
object ButtonShape {
    val bold = FontWeight.Bold
    val semiBold = FontWeight.SemiBold
    val medium = FontWeight.Medium
}
