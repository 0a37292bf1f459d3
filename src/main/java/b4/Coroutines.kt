package b4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// kotlinx.coroutines' CoroutineScope, launch and Dispatchers.Default under the names the callers use.
typealias v_2 = CoroutineScope

object x_2 {
    /** launch with the unset arguments (null) at their defaults; the last argument is the compiled default mask. */
    @JvmStatic
    fun v(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): Job = launchWith(scope, context, start, block)
}

object H_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}

@Suppress("UNCHECKED_CAST")
fun launchWith(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
