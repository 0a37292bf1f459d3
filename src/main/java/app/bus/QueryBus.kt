package app.bus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Chat questions queued for the chat tab, which asks them one after another. */
object QueryBus {
    private val pending = MutableSharedFlow<String>(extraBufferCapacity = 16)
    val queries: SharedFlow<String> get() = pending

    fun post(question: String) = pending.tryEmit(question)
}
