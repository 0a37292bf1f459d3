package S0

/** SubcomposeMeasureScope under the compiled app's name. */
typealias t0_2 = androidx.compose.ui.layout.SubcomposeMeasureScope
