@file:Suppress("ClassName")

package W

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * Library internal, thinly: a text field's selection manager as the merged lambdas call it:
 * h(show) shows or hides the selection toolbar, t(show) the floating toolbar, q sets the handle
 * state.
 */
open class j0_2 {
    @JvmField var toolbarShown = false
    @JvmField var floatingToolbarShown = false
    @JvmField var handleState = L.U_2.None

    fun h(show: Boolean) {
        toolbarShown = show
    }

    fun t(show: Boolean) {
        floatingToolbarShown = show
    }

    fun q(state: L.U_2) {
        handleState = state
    }
}

/** The selection adjustments; d is the word adjustment. */
object B_2 {
    @JvmField val d: Any = Any()
}

/** The magnifier's size callback: stores the size it is given, in pixels, in [size]. */
class m0_2(private val density: Density, private val size: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val dp = value as DpSize
        size.value = with(density) { IntSize(dp.width.roundToPx(), dp.height.roundToPx()) }
    }
}
