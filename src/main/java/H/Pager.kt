// Compose's pager state restore under the names FunctionDispatcher kind 17 uses.
package H

import androidx.compose.foundation.pager.PagerState

/** PagerState(currentPage, currentPageOffsetFraction, pageCount). */
fun c_2(currentPage: Int, offsetFraction: Float, pageCount: () -> Int): PagerState =
    PagerState(currentPage, offsetFraction, pageCount)

/** The restored page count: the third saved value. */
class b_2(private val saved: List<Any?>, private val kind: Int) : () -> Int {
    override fun invoke(): Int = saved[2] as Int
}
