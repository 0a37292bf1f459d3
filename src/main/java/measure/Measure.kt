package measure

// Compose UI layout types under the names the merged Box body uses.
typealias Placeable = androidx.compose.ui.layout.Placeable
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias MeasureScopeImpl = androidx.compose.ui.layout.MeasureScope
typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope
