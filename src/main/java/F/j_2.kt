package F

import androidx.compose.foundation.lazy.grid.LazyGridScope

/** LazyGridScope under the compiled app's name. */
typealias j_2 = LazyGridScope
