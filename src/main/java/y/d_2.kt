package y

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** The event grid's (PhotoGridContent kind 0) span and key lambdas: kind 6 spans the header over a whole line, kind 7 gives a photo's key. */
class d_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        6 -> GridItemSpan((arg as LazyGridItemSpanScope).maxLineSpan)
        else -> (arg as app.photo.PhotoEntity).mediaId
    }
}
