/*
 * Gives Compose's Alignment and Modifier types short aliases. b_2 exposes Alignment's nine
 * two-axis constants and its three vertical and three horizontal ones as JVM fields.
 */
@file:Suppress("ClassName")

package v0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Compose ui's Alignment and Modifier under the compiled app's names.

typealias g_2 = Alignment
typealias f_2 = Alignment.Vertical
typealias e_2 = Alignment.Horizontal
typealias o_2 = Modifier

/** Alignment.Companion's constants. */
object b_2 {
    /**
     * The fields run row by row: c to e top, f to i centre (g unused), and j to l bottom, each as
     * start, centre, end.
     */
    @JvmField val c: Alignment = Alignment.TopStart
    @JvmField val d: Alignment = Alignment.TopCenter
    @JvmField val e: Alignment = Alignment.TopEnd
    @JvmField val f: Alignment = Alignment.CenterStart
    @JvmField val h: Alignment = Alignment.Center
    @JvmField val i: Alignment = Alignment.CenterEnd
    @JvmField val j: Alignment = Alignment.BottomStart
    @JvmField val k: Alignment = Alignment.BottomCenter
    @JvmField val l: Alignment = Alignment.BottomEnd
    /**
     * m to o are vertical-only and p to r horizontal-only, the kinds Row and Column take for
     * cross-axis alignment.
     */
    @JvmField val m: Alignment.Vertical = Alignment.Top
    @JvmField val n: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val o: Alignment.Vertical = Alignment.Bottom
    @JvmField val p: Alignment.Horizontal = Alignment.Start
    @JvmField val q: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val r: Alignment.Horizontal = Alignment.End
}
