package app.memory

import androidx.compose.runtime.MutableState

/**
 * A click deferred with its argument (StarsContentLambda): kind 3 hands [argument] (a graph node)
 * to [target], a callback; kind 13 clears the vault grid's selection ([argument]; [target] is the
 * vault's view model).
 */
class DeferredAction(private val target: Any?, private val argument: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            3 -> (target as (Any?) -> Any?)(argument)
            else -> (argument as MutableState<Any?>).value = emptySet<Any?>()
        }
    }
}
