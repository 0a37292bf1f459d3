package app.vault2

import androidx.compose.runtime.MutableState

/** Each reason line once, counted by Grouping.eachCount (the review card's most frequent reasons). */
class ReasonGrouping(private val lines: List<*>) : Grouping<Any?, Any?> {
    override fun sourceIterator(): Iterator<Any?> = lines.iterator()
    override fun keyOf(element: Any?): Any? = element
}

/**
 * A location review card's dismiss ("Later"): kind 1 adds the group's key to [dismissed], the set
 * of group keys the review screen no longer shows.
 */
class ReviewVisibilityAction(private val group: ReviewGroup, private val dismissed: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        dismissed.value = (dismissed.value as Set<String>) + group.key
    }
}
