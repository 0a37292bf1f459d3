package app.vault

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Flips the Boolean [state] (kind 10: the "Group similar photos" chip). */
class ViewModelAction(private val viewModel: Any?, private val state: State<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (state as MutableState<Any?>).value = !(state.value as Boolean)
    }
}
