/*
 * Adds two Ints as a function object; overflow wraps silently.
 */
package app.event

object IntAdder : (Int, Int) -> Int {
  override fun invoke(a: Int, b: Int): Int = a + b
}
