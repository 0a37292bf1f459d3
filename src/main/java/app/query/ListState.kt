package app.query

/** Compose's lazy-list state under the name app.query.DatabaseQuery's kind-0 constructor takes. */
typealias ListState = androidx.compose.foundation.lazy.LazyListState
