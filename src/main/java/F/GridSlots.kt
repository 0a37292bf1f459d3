@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "ClassName", "FunctionName")

package F

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots

/** LazyVerticalGrid's GridCells.Fixed under the compiled app's name. */
typealias a_2 = GridCells.Fixed

/** The column sizes and start offsets of a lazy grid (foundation's LazyGridSlots). */
fun t_2(sizes: IntArray, positions: IntArray): Any = LazyGridSlots(sizes, positions)
