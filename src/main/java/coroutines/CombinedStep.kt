/*
 * Chains two modifiers into one: fold feeds the result of first into second, and matches holds
 * only when both halves match.
 */
package coroutines

class CombinedStep
/** Combines two steps, running [first] before [second] over the same accumulator chain. */
constructor(
    val first: Modifier,
    val second: Modifier,
) : Modifier {
    override fun <V> fold(initial: V, operation: (V, Step) -> V): V =
        second.fold(first.fold(initial, operation), operation)

    override fun matches(predicate: (Step) -> Boolean): Boolean =
        first.matches(predicate) && second.matches(predicate)

    override fun equals(other: Any?): Boolean =
        other is CombinedStep &&
                first == other.first &&
                second == other.second

    override fun hashCode(): Int = first.hashCode() + 31 * second.hashCode()

    // Folding from an empty string with JoinStep yields the steps comma-separated inside brackets,
    // such as [a, b].
    override fun toString(): String = "[${fold("") { acc, element -> JoinStep(acc, element) }}]"
}
