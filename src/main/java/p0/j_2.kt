@file:Suppress("ClassName")

package p0

/**
 * Library internal, thinly: the composition's remember manager as ComposeLambda kind 14 uses it:
 * [f] collects released states, [e] takes a released remember holder.
 */
class j_2 {
    @JvmField val f = Released()
    @JvmField val released = ArrayList<Any?>()

    fun e(holder: Any?) { released.add(holder) }

    class Released {
        @JvmField val states = ArrayList<Any?>()
        fun b(state: Any?) { states.add(state) }
    }
}
