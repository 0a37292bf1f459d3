package S0

typealias T_2 = androidx.compose.ui.layout.MeasurePolicy
