@file:Suppress("ClassName")

package D

/** The argument check's failure (require) under the compiled app's name. */
object a_2 {
    @JvmStatic fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
