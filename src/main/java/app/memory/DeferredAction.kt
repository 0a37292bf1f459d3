package app.memory

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

/**
 * A click deferred with its argument (StarsContentLambda): kind 3 hands [argument] (a graph node)
 * to [target], a callback; kind 13 clears the vault grid's selection ([argument]; [target] is the
 * vault's view model). Kind 8 is a tracked press's end (TapGestureHandler 1): the tap's position goes
 * into [argument], a state, while the press flag [target] is still up.
 */
class DeferredAction(private val target: Any?, private val argument: Any?, private val kind: Int) : () -> Unit, (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            3 -> (target as (Any?) -> Any?)(argument)
            else -> (argument as MutableState<Any?>).value = emptySet<Any?>()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(position: Any?) {
        if ((target as Ref.BooleanRef).element) (argument as MutableState<Any?>).value = position
    }
}
