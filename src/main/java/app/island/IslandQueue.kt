/*
 * Serial message queue behind a StateFlow. Enqueue drops repeats of the last accepted message,
 * optionally updates the shared notification log, and buffers the message. RunLoop publishes each
 * message in turn, then clears it.
 */
package app.island

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 岛屿消息的串行队列：enqueue() 入队（10 秒内相同标题与详情的消息只收一次，需要时记入通知记录），
 * runLoop() 逐条展示，每条展示 millis 毫秒后清空并间隔 450 毫秒。
 */
object IslandQueue {
    /**
     * The channel is unlimited, so trySend never fails for lack of capacity.
     */
    private val queue = Channel<IslandMsg>(Channel.UNLIMITED)
    private val _stateFlow = MutableStateFlow<IslandMsg?>(null)
    val flow: StateFlow<IslandMsg?> = _stateFlow

    fun enqueue(message: IslandMsg) {
        val identity = "${message.title}|${message.detail}"
        val now = System.currentTimeMillis()
        val previous = lastPosted
        // Only the last accepted message is compared. For example, the same title and detail at t
        // and t+9999 ms is dropped, but at t+10000 ms it is accepted.
        if (previous != null && previous.first == identity && now - previous.second < 10_000L) return
        lastPosted = identity to now
        if (message.log) {
            // The log is read, changed, written and persisted under one lock, so concurrent
            // enqueues cannot lose entries.
            synchronized(NotificationLog) {
                val now = System.currentTimeMillis()
                val list = NotificationLog.entries.value.toMutableList()
                // Entries match by title alone. A hit is moved to the front with its count
                // incremented and its detail and kind replaced.
                val hit = list.indexOfFirst { it.title == message.title }
                val entry = if (hit >= 0) {
                    list.removeAt(hit).let { it.copy(detail = message.detail, kind = message.kind, count = it.count + 1, lastAt = now) }
                } else {
                    NotificationEntry(message.title, message.detail, message.kind, 1, now)
                }
                list.add(0, entry)
                // Only the 60 newest entries are kept.
                NotificationLog.entries.value = list.take(60)
                NotificationLog.persist()
                NotificationLog.notifyChanged()
            }
        }
        queue.trySend(message)
    }

    /** enqueue, under the other names callers use. */
    @JvmStatic
    fun post(message: IslandMsg) = enqueue(message)

    @JvmStatic
    fun show(message: IslandMsg) = enqueue(message)

    /**
     * This is updated only for accepted messages, so dropped duplicates do not extend the
     * 10-second window.
     */
    @Volatile private var lastPosted: Pair<String, Long>? = null

    suspend fun runLoop() {
        for (message in queue) {
            _stateFlow.value = message
            try {
                delay(message.millis)
            } finally {
                _stateFlow.value = null
            }
            delay(450)
        }
    }
}
