@file:Suppress("ClassName", "FunctionName")

package Q

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer

/** Library internal, thinly: the text context menu's content for its data (ComposeLambda kinds 5, 6); shows no items. */
object m_2 {
    @JvmStatic
    fun a(scope: O.g_2, data: O.c_2?, composer: Composer, changed: Int) {}
}

/** Library internal, thinly: a menu item that draws its icon (ComposeLambda kind 7); draws nothing. */
open class r_2 {
    open fun a(icon: Drawable, composer: Composer, changed: Int) {}
}
