package app.widget

/** A holder whose [state] is read when asked (ScreenContent 8). */
class PositionHolder(@JvmField val state: Reader) {
    fun interface Reader {
        fun read(): Any?
    }
}
