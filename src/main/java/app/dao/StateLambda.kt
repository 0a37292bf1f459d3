package app.dao

import androidx.compose.runtime.MutableState

/** Keeps a measured size (onSizeChanged) in [state]; kind is the compiled lambda's. */
class StateLambda(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        state.value = size
    }
}
