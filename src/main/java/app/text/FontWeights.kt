/*
 * Holds the medium and semibold weights as plain fields callable from Java.
 */
package app.text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val medium: FontWeight = FontWeight.Medium
    @JvmField val semiBold: FontWeight = FontWeight.SemiBold
}
