package callbacks

import androidx.compose.runtime.MutableState

/** A click that clears a Boolean flag (the vault item's Cancel under its delete question). */
class StateCallbacks(private val state: MutableState<Boolean>, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
