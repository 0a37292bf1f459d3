@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package f1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit

/** AnnotatedString.Builder under the compiled app's name, with its renamed members. */
typealias d_2 = AnnotatedString.Builder

fun AnnotatedString.Builder.b(text: String) = append(text)
fun AnnotatedString.Builder.c() = pop()
fun AnnotatedString.Builder.d(style: SpanStyle): Int = pushStyle(style)
fun AnnotatedString.Builder.e(): AnnotatedString = toAnnotatedString()

/** SpanStyle's constructor in its compiled call form: packed colour and sizes, the unset rest null. */
@Suppress("UNUSED_PARAMETER")
fun G_2(
    color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: Any?,
    fontFeatureSettings: Any?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: Any?, localeList: Any?,
    background: Long, textDecoration: Any?, shadow: Any?, defaults: Int,
): SpanStyle = SpanStyle(color = Color(color.toULong()), fontSize = TextUnit(fontSize))
