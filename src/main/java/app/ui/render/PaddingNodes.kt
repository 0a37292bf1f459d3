package app.ui.render

import androidx.compose.ui.Modifier

// The nodes PaddingElement and ValueElement create: they hold the padding they are given, as
// Compose foundation's padding nodes do (the layout is Compose's own, not these copies').

typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues

class PaddingNode : Modifier.Node() {
    var start: Float = 0f
    var top: Float = 0f
    var end: Float = 0f
    var bottom: Float = 0f
    var rtlAware: Boolean = true
}

class PaddingValuesNode : Modifier.Node() {
    var paddingValues: PaddingValues? = null
}
