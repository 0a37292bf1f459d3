// Compose's AnnotatedString and TextRange helpers under the names the tree uses.
package f1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

typealias g_2 = AnnotatedString

/** TextRange(start, end). */
object F_2 {
    @JvmStatic
    fun b(start: Int, end: Int): TextRange = TextRange(start, end)
}

/** TextRange's members: toString, reversed, end, start. */
object O_2 {
    @JvmStatic
    fun h(range: TextRange): String = range.toString()

    @JvmStatic
    fun g(range: TextRange): Boolean = range.reversed

    @JvmStatic
    fun e(range: TextRange): Int = range.end

    @JvmStatic
    fun f(range: TextRange): Int = range.start
}
