package S0

import androidx.compose.ui.layout.SubcomposeMeasureScope

/** SubcomposeMeasureScope under the compiled app's name. */
typealias t0_2 = SubcomposeMeasureScope
