package C

import androidx.compose.ui.layout.MeasurePolicy

/** The column measure policy (columnMeasurePolicy). */
typealias w_2 = MeasurePolicy
