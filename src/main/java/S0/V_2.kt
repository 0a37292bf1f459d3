package S0

typealias V_2 = androidx.compose.ui.layout.MeasureScope
