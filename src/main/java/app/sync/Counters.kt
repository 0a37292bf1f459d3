package app.sync

import java.util.concurrent.atomic.AtomicInteger

// The guard and generation counter TaskDispatcher mode 6 releases.

typealias GenerationCounter = AtomicInteger

interface AccessGuard {
    fun exit()
}

interface CounterOwner {
    val counter: AtomicInteger
}
