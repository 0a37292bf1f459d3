/*
 * Adapts Compose's onSizeChanged for a callback that takes an untyped value.
 */
@file:Suppress("ClassName")

package S0

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/** onSizeChanged under the compiled app's name. */
object z_2 {
    /**
     * The callback receives each new IntSize as Any?, with the first call after the initial
     * layout.
     */
    @JvmStatic
    fun m(modifier: Modifier, onSizeChanged: (Any?) -> Unit): Modifier = modifier.onSizeChanged { size: IntSize -> onSizeChanged(size) }
}
