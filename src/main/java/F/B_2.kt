// Compose's lazy-grid state under the name the tree uses.
package F

import androidx.compose.foundation.lazy.grid.LazyGridState

typealias B_2 = LazyGridState
