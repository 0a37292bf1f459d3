package app.callbacks

/** A click that hands [value] (an id) to [callback]; kind is the compiled lambda's. */
class LongLambda(private val callback: (Any?) -> Any?, private val value: Long, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        callback(value)
    }
}
