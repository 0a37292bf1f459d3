package W

/**
 * A text field's prepared selection as FunctionDispatcher kinds 20 to 25 read it: the text
 * (g.e), the packed selection (f) and the neighbouring boundaries (b to e, null when none).
 */
abstract class X(@JvmField val g: Text, @JvmField val f: Long) {
    class Text(@JvmField val e: String)

    abstract fun b(): Int?
    abstract fun c(): Int?
    abstract fun d(): Int?
    abstract fun e(): Int?
}
