package G

/** Library internal, thinly: only what app.query.DatabaseQuery's merged kinds use. */
interface S_2 {
    /** The nested item count to prefetch; -1 when unset. */
    val a: Int

    /** Schedules a prefetch of [index]. */
    fun a(index: Int)
}
