package app.shape

import androidx.compose.ui.text.font.FontWeight

/** The font weight of an emphasised label. */
object ButtonShape {
    @JvmField val emphasis: FontWeight = FontWeight.SemiBold
}
