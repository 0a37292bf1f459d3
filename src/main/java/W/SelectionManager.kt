@file:Suppress("ClassName")

package W

import android.view.textclassifier.TextClassification
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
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

    // As ComposeLambda kind 9 reads it for the text context menu.
    @JvmField var editable = true
    @JvmField var selectedText: X.Text? = null
    /** The selected word's range in the original text. */
    var w: TextRange? = null
    /** The offset mapping between the original and the shown text. */
    @JvmField var b: OffsetMapping = OffsetMapping.Identity
    /** The text classifier's state, when one is set. */
    @JvmField var j: Classifier? = null

    fun j(): Boolean = editable
    fun m(): X.Text? = selectedText
}

/**
 * Library internal, thinly: a text classifier's state: [h] the menu handle, [e] the pending request,
 * [g] the last classification (a [W_2]).
 */
class Classifier(@JvmField val h: Any?, @JvmField val e: Pending, @JvmField val g: State<Any?>) {
    class Pending {
        @JvmField var request: Any? = null
        fun f(): Boolean = request != null
        fun b(value: Any?) { request = value }
    }
}

/** A classification of [a] over range [b]: [c]. */
class W_2(@JvmField val a: String, val b: TextRange, @JvmField val c: TextClassification?)

/** The classification's composition local, thinly. */
object w_2 {
    @JvmField val a: Any? = null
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
