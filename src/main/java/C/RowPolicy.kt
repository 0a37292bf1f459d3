package C

/** The measure policy type the inlined Row reads. */
typealias z0_2 = androidx.compose.ui.layout.MeasurePolicy
