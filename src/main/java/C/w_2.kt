package C

/** The column measure policy (columnMeasurePolicy). */
typealias w_2 = androidx.compose.ui.layout.MeasurePolicy
