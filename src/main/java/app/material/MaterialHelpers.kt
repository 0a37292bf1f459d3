/*
 * Adapts material3 Text and Icon to callers that pass loosely typed values and their own Composer.
 * run invokes a composable lambda on that composer, while color and unit turn Any? arguments into
 * Color and TextUnit, falling back to Unspecified.
 */
package app.material

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/** Runs [content] through [composer], as compiled code calls a composable. */
@Suppress("UNCHECKED_CAST")
private fun run(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 1)

/**
 * A Color passes as is, and a nonzero Long is read as packed colour bits, so
 * Color.Red.value.toLong() comes back as red; 0L or any other type gives Unspecified.
 */
private fun color(value: Any?): Color = value as? Color ?: (value as? Long)?.takeIf { it != 0L }?.let { Color(it.toULong()) } ?: Color.Unspecified

/**
 * Only a TextUnit counts, so a Long size such as 0L gives Unspecified.
 */
private fun unit(value: Any?): TextUnit = value as? TextUnit ?: TextUnit.Unspecified

/**
 * material3 Text in the argument list the setup slots pass; a 0L colour or size, a 0 line limit and
 * a null style are the defaults.
 */
object ButtonHelper {
    @Suppress("UNUSED_PARAMETER")
    fun text(
        text: String, modifier: Modifier?, color: Any?, fontSize: Any?, fontWeight: FontWeight?, letterSpacing: Any?,
        textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = run(composer) {
        // Overflow code 2 means Ellipsis and any other code means Clip; maxLines 0 or below means
        // unlimited. For example, overflow 2 with maxLines 1 gives one ellipsised line.
        Text(
            text, modifier ?: Modifier, color(color), unit(fontSize), fontWeight = fontWeight, letterSpacing = unit(letterSpacing),
            overflow = if (overflow == 2) TextOverflow.Ellipsis else TextOverflow.Clip,
            maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, style = style as? TextStyle ?: LocalTextStyle.current,
        )
    }
}

/** material3 Icon for an ImageVector. */
object IconHelper {
    /**
     * Unlike IconButtonHelper.draw, this needs a non-null modifier, and run passes 1 as the mask.
     */
    @Suppress("UNUSED_PARAMETER")
    fun icon(icon: ImageVector, contentDescription: String?, modifier: Modifier, tint: Color, composer: Composer, changed: Int, defaults: Int) =
        run(composer) { Icon(icon, contentDescription, modifier, tint) }
}
