package S0

typealias h0_2 = androidx.compose.ui.layout.Placeable.PlacementScope
