/*
 * Compose's layout MeasurePolicy, under the name the tree uses.
 */
package S0

import androidx.compose.ui.layout.MeasurePolicy

typealias T_2 = MeasurePolicy
