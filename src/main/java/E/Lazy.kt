// Compose's lazy-list state and FunctionDispatcher's owner type under the names the tree uses.
package E

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState

typealias E_2 = LazyListState

/** The owner FunctionDispatcher's secondary constructor takes and ignores. */
typealias t_2 = Any

typealias c_2 = LazyItemScope
