package app.island

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class IslandQueueTest {
    @Test
    fun theLoopShowsOneMessageAtATimeAndDropsARepeat() = runBlocking {
        // Drop what other tests left queued in this process.
        val queue = IslandQueue::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(IslandQueue)
        @Suppress("UNCHECKED_CAST")
        while ((queue as kotlinx.coroutines.channels.Channel<IslandMsg>).tryReceive().isSuccess) {
        }
        val shown = ArrayList<String?>()
        val watcher = launch(Dispatchers.Default) { IslandQueue.flow.collect { shown.add(it?.title) } }
        val loop = launch(Dispatchers.Default) { IslandQueue.runLoop() }

        IslandQueue.enqueue(IslandMessage("Photo analysis started", null, MessageLevel.Working, durationMs = 100, log = false))
        IslandQueue.enqueue(IslandMessage("Photo analysis started", null, MessageLevel.Working, durationMs = 100, log = false))
        IslandQueue.enqueue(IslandMessage("Photo analysis done", null, MessageLevel.Done, durationMs = 100, log = false))
        withTimeout(5_000) {
            while (shown.count { it == null } < 3) kotlinx.coroutines.delay(20)
        }
        loop.cancel()
        watcher.cancel()

        assertEquals(listOf(null, "Photo analysis started", null, "Photo analysis done", null), shown.take(5))
    }
}
