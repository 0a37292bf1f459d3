@file:Suppress("ClassName")

package B

/** The precondition helper: throws IllegalArgumentException with [message]. */
object b_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
