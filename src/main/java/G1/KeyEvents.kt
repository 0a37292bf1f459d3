package G1

import android.view.View
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListener

// androidx.core's KeyEventDispatcher.Component under the name BaseActivity uses.
typealias l_2 = KeyEventDispatcher.Component

/** A static the compiled key dispatch of BaseActivity reads and does not use. */
object I_2 {
    @JvmField
    val a: Any? = null

    /** ViewCompat.animate, as app.photos.PhotoSessionHelper's merged kinds call it. */
    @JvmStatic
    fun a(view: View?): ViewPropertyAnimatorCompat = ViewCompat.animate(view!!)
}

/** ViewPropertyAnimatorCompat's alpha, cancel and setListener under their compiled names. */
fun ViewPropertyAnimatorCompat.a(alpha: Float): ViewPropertyAnimatorCompat = alpha(alpha)
fun ViewPropertyAnimatorCompat.b() = cancel()
fun ViewPropertyAnimatorCompat.d(listener: Any?): ViewPropertyAnimatorCompat =
    setListener(listener as? ViewPropertyAnimatorListener)
