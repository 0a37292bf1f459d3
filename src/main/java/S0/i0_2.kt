/*
 * Compose's Placeable, a measured child ready to place, under the tree's name.
 */
package S0

import androidx.compose.ui.layout.Placeable

typealias i0_2 = Placeable
