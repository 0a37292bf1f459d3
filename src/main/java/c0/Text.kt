/*
 * Adapters that draw material3 Text from positional arguments, plus one that provides a TextStyle
 * to a content block. The String overloads of b differ only in whether colour, font size or line
 * height arrive packed as Long or as Color and TextUnit. Each converts and forwards, so every
 * String call ends in the one overload holding a Color, a TextUnit size and a Long line height; c
 * does the same for AnnotatedString. Packed sizes are rebuilt through TextUnit's Long constructor,
 * which is why the file suppresses the invisible-reference checks. Each composable lambda runs on
 * the caller's composer with 0 as its changed flags.
 */
@file:Suppress("ClassName", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNUSED_PARAMETER")

package c0

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * material3 Text in the compiled app's call form: (text, modifier, color, fontSize, fontWeight,
 * letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer,
 * changed, changed1, defaults). Zero values, and the colour when its defaults bit (4) is set, stand
 * for "unspecified"; 2 is an ellipsis overflow.
 */
object V0_2 {
    /** ProvideTextStyle(style, content). */
    @JvmStatic
    fun a(style: TextStyle, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
        // The style is provided around the content, so Text calls inside it that take
        // LocalTextStyle.current pick it up.
        val body: @Composable () -> Unit = {
            ProvideTextStyle(style) {
                // Inside the provider the content runs on currentComposer, the composer active at
                // that point, not the outer one.
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(currentComposer, 0)
            }
        }
        // The outer lambda runs on the supplied composer; only the inner content switches to
        // currentComposer.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Example: maxLines 1 with overflow 2 gives a single unwrapped line ending in an ellipsis,
     * while maxLines 0 means no line limit, with wrapping. Soft wrap follows maxLines only, and a
     * null style takes LocalTextStyle.current.
     */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        letterSpacing: Long, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // When the mask value 4 is set in defaults the colour is left Unspecified, so the style
        // colour or the content colour decides; otherwise the given colour wins.
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (defaults and 4 != 0) Color.Unspecified else color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                letterSpacing = TextUnit(letterSpacing),
                lineHeight = TextUnit(lineHeight),
                overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
                softWrap = maxLines != 1,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                style = style ?: LocalTextStyle.current,
            )
        }
        // Composes the Text on the supplied composer; the other String overloads reach this point
        // after converting their arguments.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same, with the size packed. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = b(text, modifier, color, TextUnit(fontSize), fontWeight, letterSpacing, decoration, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same, with colour and size packed as Java callers hold them. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?,
        letterSpacing: Long, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = b(text, modifier, Color(color.toULong()), TextUnit(fontSize), fontWeight, letterSpacing, decoration, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same, with the colour packed and the size as a TextUnit. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontWeight: FontWeight?,
        letterSpacing: Long, decoration: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = b(text, modifier, Color(color.toULong()), fontSize, fontWeight, letterSpacing, decoration, lineHeight,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)

    /** The same for an AnnotatedString: (text, modifier, color, fontSize, fontWeight, letterSpacing,
     * lineHeight, overflow, softWrap, maxLines, minLines, inlineContent, onTextLayout, style, ...). */
    @JvmStatic
    fun c(
        text: AnnotatedString, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        letterSpacing: TextUnit, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
        inlineContent: Any?, onTextLayout: Any?, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        // Same rules as the String overload for colour, overflow, line limit and style, but letter
        // spacing arrives already as a TextUnit.
        val content: @Composable () -> Unit = {
            Text(
                text = text,
                modifier = modifier ?: Modifier,
                color = if (defaults and 4 != 0) Color.Unspecified else color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                letterSpacing = letterSpacing,
                lineHeight = TextUnit(lineHeight),
                overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
                maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE,
                style = style ?: LocalTextStyle.current,
            )
        }
        // Runs the AnnotatedString Text on the caller's composer with 0 as the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same, with the line height as a TextUnit. */
    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?,
        letterSpacing: Long, decoration: Any?, lineHeight: TextUnit, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = b(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight.packedValue,
        overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}
