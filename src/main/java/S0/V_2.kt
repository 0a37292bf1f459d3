/*
 * Compose's MeasureScope, which measure policies run in, under the tree's name.
 */
package S0

import androidx.compose.ui.layout.MeasureScope

typealias V_2 = MeasureScope
