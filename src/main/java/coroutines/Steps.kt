package coroutines

import kotlinx.coroutines.Job

// The small pieces the Compose modifier-chain and session-mutex copies in this package use:
// a chain that folds its steps, a step, a keyed step, and a run's job with its value.
interface Modifier {
    fun <V> fold(initial: V, operation: (V, Step) -> V): V

    fun matches(predicate: (Step) -> Boolean): Boolean
}

interface Step : Modifier {
    override fun <V> fold(initial: V, operation: (V, Step) -> V): V = operation(initial, this)

    override fun matches(predicate: (Step) -> Boolean): Boolean = predicate(this)
}

open class KeySelector<T>(val key: T) : Step

class Visit<T>(val store: Job, val result: T)
