package a

import android.view.View
import android.view.ViewParent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

// Library statics under the names the callers use.
object a_2 {
    /** The view's parent, or the parent of a view tree disjoint from it (androidx.core.viewtree). */
    @JvmStatic
    fun B(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()

    /** collectAsState() of a StateFlow. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun p(flow: kotlinx.coroutines.flow.StateFlow<*>, composer: Composer): State<Any?> {
        val read: @Composable () -> State<Any?> = { (flow as kotlinx.coroutines.flow.StateFlow<Any?>).collectAsState() }
        return (read as (Composer, Int) -> State<Any?>)(composer, 0)
    }

    /** compareValues. */
    @JvmStatic
    fun <T : Comparable<*>> r(a: T?, b: T?): Int = compareValues(a, b)

    /** As app.dao.QueryTask kind 0 calls it, thinly: the handle image for a radius. */
    @JvmStatic
    fun v(scope: z0.d_2, radius: Float): Any = radius

    /** collectAsState(initial) of a Flow, called with the composer in hand. */
    @JvmStatic
    fun n(flow: kotlinx.coroutines.flow.Flow<Any?>, initial: Any?, composer: Composer): State<Any?> {
        val body: @Composable () -> State<Any?> = {
            flow.collectAsState(initial)
        }
        @Suppress("UNCHECKED_CAST")
        return (body as (Composer, Int) -> State<Any?>)(composer, 0)
    }
}
