package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs [producer] on a value made by [initializer], after cancelling and joining the job of the
 * previous run held in [lastEffect]. On exit the slot is cleared, unless another run has already
 * replaced it.
 */
suspend fun <T, R> runExclusive(
    initializer: (CoroutineScope) -> T,
    lastEffect: AtomicReference<Visit<T>?>,
    producer: suspend (T) -> R,
): R = coroutineScope {
    val effect = Visit(
        store = coroutineContext.job,
        result = initializer(this),
    )
    val previous = lastEffect.getAndSet(effect)
    previous?.store?.cancel()
    // Waits until the previous run has fully finished before producer starts.
    previous?.store?.join()
    try {
        producer(effect.result)
    } finally {
        // Clears only this run's own entry; a newer run's entry stays.
        do {
            val cas = lastEffect.compareAndSet(effect, null)
        } while (!cas && lastEffect.get() === effect)
    }
}
