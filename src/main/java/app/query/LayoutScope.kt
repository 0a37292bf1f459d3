package app.query

/** A lazy list item's scope under the name the setup slots use. */
typealias LayoutScope = androidx.compose.foundation.lazy.LazyItemScope
