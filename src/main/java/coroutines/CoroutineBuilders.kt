package coroutines

import b4.launchWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

// kotlinx.coroutines' launch and Dispatchers.Default under the names the callers use.
object CoroutineBuilders {
    /** launch with the unset arguments (null) at their defaults; the last argument is the compiled default mask. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ): Job = launchWith(scope, context, start, block)
}

object Dispatchers {
    @JvmField
    val DEFAULT: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
