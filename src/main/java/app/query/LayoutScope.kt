package app.query

import androidx.compose.foundation.lazy.LazyItemScope

/** A lazy list item's scope under the name the setup slots use. */
typealias LayoutScope = LazyItemScope
