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
        val shown = java.util.Collections.synchronizedList(ArrayList<String?>())
        val watcher = launch(Dispatchers.Default) { IslandQueue.flow.collect { shown.add(it?.title) } }
        // The watcher must see the empty state before the loop shows the first message.
        while (shown.isEmpty()) kotlinx.coroutines.delay(5)
        val loop = launch(Dispatchers.Default) { IslandQueue.runLoop() }

        // Titles of this run only: the queue drops a title seen in the last 10 s, also from other tests.
        val started = "Photo analysis started " + System.nanoTime()
        val done = "Photo analysis done " + System.nanoTime()
        IslandQueue.enqueue(IslandMessage(started, null, MessageLevel.Working, durationMs = 100, log = false))
        IslandQueue.enqueue(IslandMessage(started, null, MessageLevel.Working, durationMs = 100, log = false))
        IslandQueue.enqueue(IslandMessage(done, null, MessageLevel.Done, durationMs = 100, log = false))
        withTimeout(20_000) {
            while (shown.count { it == null } < 3) kotlinx.coroutines.delay(20)
        }
        loop.cancel()
        watcher.cancel()

        assertEquals(listOf(null, started, null, done, null), shown.take(5))
    }
}
