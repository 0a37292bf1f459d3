@file:Suppress("ClassName", "FunctionName")
@file:OptIn(ExperimentalFoundationApi::class)

package G

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.layout.SubcomposeMeasureScope

// Library internals of lazy layouts, thinly: only what app.ui.ComposeLambda kinds 1-3 use.

/** The lazy layout's item provider. */
typealias F_2 = LazyLayoutItemProvider

/** The item content factory: [a] the saveable state holder, [b] gives the item provider. */
class D_2(@JvmField val a: Any?, @JvmField val b: () -> Any?)

/** One item's cached content: its key [a] and last known index [c]. */
class C_2(@JvmField val a: Any, @JvmField var c: Int)

/** The lazy layout's measure policy: measures with the scope and packed constraints. */
fun interface J_2 {
    fun a(scope: K_2, constraints: Long): Any?
}

/** The measure scope a lazy layout's policy gets: the item factory and the subcompose scope. */
class K_2(@JvmField val factory: D_2, @JvmField val scope: SubcomposeMeasureScope)

/** A lazy layout item's scope. */
typealias i0_2 = Any

/** A lazy item composed inside its saveable state (SkippableItem). */
object q_2 {
    @JvmStatic
    fun d(provider: LazyLayoutItemProvider, holder: Any?, index: Int, key: Any, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = {
            (holder as SaveableStateHolder).SaveableStateProvider(key) { provider.Item(index, key) }
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
