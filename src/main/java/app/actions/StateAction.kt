package app.actions

import androidx.compose.runtime.MutableState

/** Sets the Boolean [state] (kind 24: the selection bar's action asks for its step). */
class StateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
