@file:Suppress("ClassName")

package E

import androidx.compose.runtime.MutableState

/**
 * A click that opens a dialog by setting its [state] to true (kind 15: the person form's birthday
 * picker). The kinds EventRow passes (5, 7) have no body in the tree.
 */
class l_2(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 15) state.value = true
    }
}
