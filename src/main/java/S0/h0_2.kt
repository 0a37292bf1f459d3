/*
 * Compose's Placeable.PlacementScope, where measured children are placed, under the tree's name.
 */
package S0

import androidx.compose.ui.layout.Placeable

typealias h0_2 = Placeable.PlacementScope
