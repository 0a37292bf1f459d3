@file:Suppress("ClassName")

package U

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Library internal, thinly: a text field's state as the merged set-selection lambda reads it: the
 * offset mapping [y], whether it is editable [w], the current value [u], the selection manager [z]
 * and the callbacks [v].
 */
class l_2(
    @JvmField val y: OffsetMapping,
    @JvmField var w: Boolean,
    @JvmField var u: TextFieldValue,
    @JvmField val z: W.j0_2,
    @JvmField val v: Callbacks,
) {
    /** v: the value-change callback. */
    class Callbacks(@JvmField val v: (TextFieldValue) -> Unit)
}

/** transformedToOriginal */
fun OffsetMapping.n(offset: Int): Int = transformedToOriginal(offset)

/** The value's text. */
val TextFieldValue.a: AnnotatedString get() = annotatedString

/** The value's selection, packed (start in the high 32 bits, end in the low 32). */
val TextFieldValue.b: Long get() = (selection.start.toLong() shl 32) or (selection.end.toLong() and 0xffffffffL)

/** The plain text. */
val AnnotatedString.e: String get() = text
