/*
 * Holds a currentBounds value and a suspended continuation, and formats both for debug output.
 */
package app.gesture

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineName

class RequestInfo(
                                  val currentBounds: I.f_2,
                                  val continuation: CancellableContinuation<Unit>
) {
    /**
     * currentBounds is invoked afresh on every call, for example
     * Request@1a2b[load](currentBounds()=….
     */
    override fun toString(): String = "Request@${hashCode().toString(16)}${JobLike()?.let { "[$it](" } ?: "("}currentBounds()=${currentBounds.invoke()}, continuation=$continuation)"

    /**
     * Returns null when the context has no CoroutineName, which drops the bracketed part.
     */
    private fun JobLike(): String? = continuation.context[CoroutineName]?.name
}
