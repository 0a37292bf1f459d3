package C3

// kotlin.Unit's instance, Pair, NoWhenBranchMatchedException and NotImplementedError under the
// names the callers use. Result's helpers are in n_2.java.
object x_2 {
    @JvmField
    val a: Unit = Unit
}

typealias k = Pair<Any?, Any?>
typealias e_2 = NoWhenBranchMatchedException
typealias UnimplementedError = NotImplementedError

/** NotImplementedError as compiled code builds it, with its default-argument mask. */
fun UnimplementedError(message: String, @Suppress("UNUSED_PARAMETER") defaults: Int) = NotImplementedError(message)
