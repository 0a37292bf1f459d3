/*
 * Wraps the on-device engine release as a coroutine body that launch can run.
 */
package background

import ai.agent.releaseEngine
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** onTrimMemory's task: closes the on-device language model engine. */
class TrimTask(val kind: Int, val completion: Continuation<*>?) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private val block: suspend (CoroutineScope) -> Unit = { releaseEngine() }

    /**
     * The suspend lambda is called in its two-argument form with scope and continuation passed
     * through, so a suspension returns the suspended marker.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (block as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
