@file:Suppress("ClassName")

package L

/** Library internal, thinly: which selection handle a text field shows. */
enum class U_2 { None, Selection, Cursor }

/**
 * Library internal, thinly: a text field's drag handler, whose drag observer [e] takes the
 * pointer position and the selection adjustment.
 */
class h0_2(@JvmField val e: DragObserver) {
    fun interface DragObserver {
        fun d(position: Long, adjustment: Any?)
    }
}
