// Compose's lazy-grid item scope under the name the tree uses.
package F

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

typealias m_2 = LazyGridItemScope
