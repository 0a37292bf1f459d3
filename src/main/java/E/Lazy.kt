// Compose's lazy-list state and FunctionDispatcher's owner type under the names the tree uses.
package E

typealias E_2 = androidx.compose.foundation.lazy.LazyListState

/** The owner FunctionDispatcher's secondary constructor takes and ignores. */
typealias t_2 = Any

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
