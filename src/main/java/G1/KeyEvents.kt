package G1

// androidx.core's KeyEventDispatcher.Component under the name BaseActivity uses.
typealias l_2 = androidx.core.view.KeyEventDispatcher.Component

/** A static the compiled key dispatch of BaseActivity reads and does not use. */
object I_2 {
    @JvmField
    val a: Any? = null

    /** ViewCompat.animate, as app.photos.PhotoSessionHelper's merged kinds call it. */
    @JvmStatic
    fun a(view: android.view.View?): androidx.core.view.ViewPropertyAnimatorCompat = androidx.core.view.ViewCompat.animate(view!!)
}

/** ViewPropertyAnimatorCompat's alpha, cancel and setListener under their compiled names. */
fun androidx.core.view.ViewPropertyAnimatorCompat.a(alpha: Float): androidx.core.view.ViewPropertyAnimatorCompat = alpha(alpha)
fun androidx.core.view.ViewPropertyAnimatorCompat.b() = cancel()
fun androidx.core.view.ViewPropertyAnimatorCompat.d(listener: Any?): androidx.core.view.ViewPropertyAnimatorCompat =
    setListener(listener as? androidx.core.view.ViewPropertyAnimatorListener)
