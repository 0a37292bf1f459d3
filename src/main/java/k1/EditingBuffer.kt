package k1

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** Library internal, thinly: the edit buffer app.photos.PhotoSessionHelper's merged kind applies commands to. */
class i_2(text: String) {
    val a = Chars(text)
    var b = 0
    var c = 0

    /** The composition range, none here. */
    fun c(): TextRange? = null

    class Chars(text: String) {
        private val chars = StringBuilder(text)

        fun c(): Int = chars.length

        override fun toString() = chars.toString()
    }
}

/** TextFieldValue.selection under its compiled name. */
val TextFieldValue.b: TextRange get() = selection

/** Library internal, thinly: an edit command applied to the buffer. */
fun interface g_2 {
    fun a(buffer: i_2)
}
