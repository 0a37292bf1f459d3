package F

/** LazyGridScope under the compiled app's name. */
typealias j_2 = androidx.compose.foundation.lazy.grid.LazyGridScope
