// Compose text types under the names the tree uses, with their renamed members.
package f1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles

typealias G_2 = SpanStyle
typealias e_2 = AnnotatedString.Range<*>
typealias n_2 = LinkAnnotation

/** The value FunctionDispatcher kind 18 accepts and drops. */
typealias L_2 = Any

/** A range with its arguments in the order the callers give them. */
fun <T> e_2(start: Int, end: Int, item: T): AnnotatedString.Range<T> = AnnotatedString.Range(item, start, end)

val AnnotatedString.Range<*>.a: Any? get() = item
val AnnotatedString.Range<*>.b: Int get() = start
val AnnotatedString.Range<*>.c: Int get() = end

fun LinkAnnotation.a(): TextLinkStyles? = styles

val TextLinkStyles.a: SpanStyle? get() = style
val TextLinkStyles.b: SpanStyle? get() = focusedStyle
val TextLinkStyles.c: SpanStyle? get() = hoveredStyle
val TextLinkStyles.d: SpanStyle? get() = pressedStyle
