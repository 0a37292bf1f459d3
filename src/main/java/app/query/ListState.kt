package app.query

import androidx.compose.foundation.lazy.LazyListState

/** Compose's lazy-list state under the name app.query.DatabaseQuery's kind-0 constructor takes. */
typealias ListState = LazyListState
