package app.ui.tokens

import androidx.compose.ui.text.font.FontWeight

/** The weight of a strong button label. */
object ButtonShape {
    @JvmField val strong: FontWeight = FontWeight.SemiBold
}
