/*
 * Supplies the content of a lazy grid as a function object: one header spanning the full row,
 * followed by one cell per file. The header receives the entity, owner id, dismiss callback and
 * the shared selection and row-size states, while each file cell only gets the open callback. The
 * file list is read from its State each time the grid content is built.
 */
package app.vault2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.assistant.AssistantViewModel
import app.photo.PersonEntity

class MediaGridContent(
    private val source: PersonEntity,
    private val ownerId: Long,
    private val onDismiss: () -> Unit,
    private val items: State<List<File>>,
    private val viewModel: AssistantViewModel,
    private val inSelectionMode: MutableState<Boolean>,
    private val compactRows: MutableState<Boolean>,
    private val onOpen: (File) -> Unit,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The header takes the whole row
        scope.item(span = { GridItemSpan(maxLineSpan) }) {
            GridItemContent(source, ownerId, onDismiss, items, viewModel, inSelectionMode, compactRows)
        }
        val list = items.value
        // Keying cells by file id keeps each cell's state with its file when the list changes
        // order. Ids must be unique within the list, since duplicate keys make the lazy grid
        // throw.
        scope.items(list, key = { it.id }) { file ->
            MediaGridItem(file, onOpen)
        }
    }
}
