/*
 * Bundles several one-argument lambdas into one class, chosen by index. Index 0 reads a photo uri,
 * some indexes read ids, and the rest build a full-line grid span. A value of the wrong type
 * throws ClassCastException.
 */
package app.vault2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import app.vault2.db.MediaRecord
import app.vault2.db.PhotoRecord
import app.vault2.model.GroupEntry
import app.vault2.model.ItemEntry

class IndexedLambda(val index: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> (value as PhotoRecord).uri
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 18, 20 ->
                GridItemSpan((value as LazyGridItemSpanScope).maxLineSpan)
            16 -> (value as ItemEntry).item.id
            17 -> (value as MediaRecord).mediaId
            19 -> (value as GroupEntry).id
            else -> (value as GroupEntry).id
        }
    }
}
