@file:Suppress("ClassName")

package c0

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** A lazy grid's span by index: [span] of the item at that index of [items]. */
class q_2(private val span: (Any?, Any?) -> Any?, private val items: List<*>, @Suppress("unused") private val kind: Int) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope, items[index]) as GridItemSpan
}
