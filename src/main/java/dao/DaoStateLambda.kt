package dao

import androidx.compose.runtime.MutableState

/** A text field's change handler (VaultScreenContent2 cases 2 and 5): the typed text goes into [state]. */
class DaoStateLambda(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        state.value = text
    }
}
