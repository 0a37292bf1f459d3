/*
 * Static font weights: medium is Medium (500), strong is SemiBold (600).
 */
package app.ui.text

import androidx.compose.ui.text.font.FontWeight

object FontWeights {
    @JvmField val medium: FontWeight = FontWeight.Medium
    @JvmField val strong: FontWeight = FontWeight.SemiBold
}
