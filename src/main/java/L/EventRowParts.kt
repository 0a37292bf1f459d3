@file:Suppress("ClassName")

package L

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** A callback that keeps the value it is given (a measured size) in [state] (EventRow kind 0). */
class l_2(private val state: MutableState<Any?>, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}

/**
 * The photo picker's grid (EventRow kind 5): each item of [items] as a square image; a tap adds it
 * to [selection] or takes it out (a selected one is dimmed). [action] is the picker's own.
 */
class i_2(
    @Suppress("unused") private val action: () -> Unit,
    private val items: State<Any?>,
    private val selection: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        val list = items.value as List<*>
        scope.items(list.size) { index ->
            val item = list[index]
            @Suppress("UNCHECKED_CAST")
            val chosen = selection.value as Set<Any?>
            AsyncImage(
                model = item,
                contentDescription = null,
                modifier = Modifier.aspectRatio(1f)
                    .graphicsLayer { alpha = if (item in chosen) 0.5f else 1f }
                    .clickable { selection.value = if (item in chosen) chosen - item else chosen + item },
                contentScale = ContentScale.Crop,
            )
        }
    }
}
