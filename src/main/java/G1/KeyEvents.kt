package G1

// androidx.core's KeyEventDispatcher.Component under the name BaseActivity uses.
typealias l_2 = androidx.core.view.KeyEventDispatcher.Component

/** A static the compiled key dispatch of BaseActivity reads and does not use. */
object I_2 {
    @JvmField
    val a: Any? = null
}
