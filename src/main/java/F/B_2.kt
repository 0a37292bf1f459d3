// Compose's lazy-grid state under the name the tree uses.
package F

typealias B_2 = androidx.compose.foundation.lazy.grid.LazyGridState
