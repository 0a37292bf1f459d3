package b

import androidx.activity.BackEventCompat

// Back-dispatch pieces the backhandling/ copy uses: androidx.activity's BackEventCompat, and thin
// stand-ins for the dispatcher side it bridges to.
typealias a_2 = BackEventCompat

/** A BackEventCompat from a navigation event. */
fun a_2(event: f2.b_2): BackEventCompat = BackEventCompat(event.touchX, event.touchY, event.progress, event.swipeEdge)

/** A back dispatcher: [b] gives the holder of its navigation-event dispatcher [c]. */
class y_2 {
    @JvmField
    val c = J2.h_2(null)

    fun b(): y_2 = this
}

/** The info a platform back callback is added with. */
class u_2(val callback: T1.w_2, val extra: Any?) : Z3.m_2()

/** A platform back callback as added to a navigation-event dispatcher. */
class t_2(val callback: T1.w_2, val info: u_2)
