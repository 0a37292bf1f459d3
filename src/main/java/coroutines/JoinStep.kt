/*
 * Appends a step's text to the accumulator, comma-separated after the first.
 */
package coroutines

object JoinStep : (String, Step) -> String {
    override fun invoke(acc: String, element: Step): String = if (acc.isEmpty()) {
        element.toString()
    } else {
        "$acc, $element"
    }
}
