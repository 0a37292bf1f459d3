package C

import androidx.compose.ui.layout.MeasurePolicy

/** The measure policy type the inlined Row reads. */
typealias z0_2 = MeasurePolicy
