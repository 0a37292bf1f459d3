/*
 * Compose's Density, reachable as c_2 within package r1.
 */
package r1

import androidx.compose.ui.unit.Density

typealias c_2 = Density
