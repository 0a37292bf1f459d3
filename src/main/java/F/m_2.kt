// Compose's lazy-grid item scope under the name the tree uses.
package F

typealias m_2 = androidx.compose.foundation.lazy.grid.LazyGridItemScope
