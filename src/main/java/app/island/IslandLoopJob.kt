package app.island

import kotlinx.coroutines.CoroutineScope

/**
 * 消费岛屿消息队列的协程体，执行 IslandQueue.runLoop()。
 */
val islandLoop: suspend CoroutineScope.() -> Unit = { IslandQueue.runLoop() }
