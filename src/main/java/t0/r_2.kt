package t0

/** Library internal, thinly: only what app.query.DatabaseQuery's merged kinds use. */
class r_2 {
    /** The snapshot's read observer. */
    fun e(): Any? = null

    companion object {
        /** The current thread's snapshot; none here. */
        fun e(): r_2? = null

        fun h(snapshot: r_2?): Any? = null

        fun k(snapshot: r_2?, previous: Any?, readObserver: Any?) {}
    }
}
