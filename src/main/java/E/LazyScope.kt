@file:Suppress("ClassName", "UNCHECKED_CAST")

package E

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * LazyListScope under the compiled app's name: [p] is item(content), [q] is items(count, key,
 * contentType, itemContent), each content a compiled composable lambda.
 */
interface h_2 : LazyListScope {
    fun q(count: Int, key: ((Any?) -> Any?)?, contentType: (Any?) -> Any?, itemContent: Any) =
        items(count, key?.let { k -> { i: Int -> k(i)!! } }, { i -> contentType(i) }) { i ->
            if (itemContent is ComposableLambda) itemContent.invoke(this, i, currentComposer, 0)
            else (itemContent as (LazyItemScope, Int, Composer, Int) -> Any?)(this, i, currentComposer, 0)
        }

    companion object {
        @JvmStatic
        fun p(scope: h_2, content: Any) = scope.item {
            if (content is ComposableLambda) content.invoke(this, currentComposer, 0)
            else (content as (LazyItemScope, Composer, Int) -> Any?)(this, currentComposer, 0)
        }
    }
}

/** A LazyColumn's scope as an [h_2]. */
class ScopeBox(scope: LazyListScope) : h_2, LazyListScope by scope
