package S0

typealias i0_2 = androidx.compose.ui.layout.Placeable
