/*
 * Accepts any step except a KeySelector, whatever its type argument.
 */
package coroutines

object NotMarkerPredicate : (Step) -> Boolean {
    override fun invoke(element: Step): Boolean = element !is KeySelector<*>
}
