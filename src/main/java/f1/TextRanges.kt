// Compose's AnnotatedString and TextRange helpers under the names the tree uses.
package f1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle

/** TextStyle under the compiled app's name. */
typealias P_2 = TextStyle

typealias g_2 = AnnotatedString

/** TextRange(start, end). */
object F_2 {
    @JvmStatic
    fun b(start: Int, end: Int): TextRange = TextRange(start, end)
}

/** A TextRange held as one value ([a]); the companion holds TextRange's members: toString, reversed, end, start. */
class O_2(val a: TextRange) {
    companion object {
        /** Whether two ranges are equal. */
        @JvmStatic
        fun b(first: TextRange, second: TextRange): Boolean = first == second

        @JvmStatic
        fun h(range: TextRange): String = range.toString()

        @JvmStatic
        fun g(range: TextRange): Boolean = range.reversed

        @JvmStatic
        fun e(range: TextRange): Int = range.end

        @JvmStatic
        fun f(range: TextRange): Int = range.start
    }
}
