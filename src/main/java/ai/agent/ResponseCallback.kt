package ai.agent

import com.google.ai.edge.litertlm.Message
import com.google.ai.edge.litertlm.MessageCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.ProducerScope

/**
 * Gathers the streamed pieces of one reply into [buffer] and sends the whole reply once, when
 * the model is done; [done] completes with null, or with the error.
 */
internal class ResponseCallback(
    private val buffer: StringBuilder,
    private val scope: ProducerScope<String>,
    private val done: CompletableDeferred<Throwable?>,
) : MessageCallback {
    override fun onMessage(message: Message) {
        synchronized(buffer) { buffer.append(message.toString()) }
    }

    override fun onDone() {
        scope.trySend(synchronized(buffer) { buffer.toString() })
        done.complete(null)
    }

    override fun onError(throwable: Throwable) {
        done.complete(throwable)
    }
}
