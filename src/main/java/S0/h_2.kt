@file:Suppress("ClassName")

package S0

import androidx.compose.ui.layout.ContentScale

/** ContentScale.Fit under the compiled app's name. */
object h_2 {
    @JvmField val b: ContentScale = ContentScale.Fit
}
