/*
 * Re-exposes material3 text and icon drawing for callers that hand over a Composer and int masks
 * themselves. Each Texts.draw overload forwards its arguments, in order, to c0.V0_2.b, and the
 * four differ only in whether colour and font size arrive typed or as a Long. IconButtonHelper
 * instead builds its own composable lambda around material3 Icon and runs it on the composer it is
 * given, so every call must come from inside a composition.
 */
package app.material

import androidx.compose.material3.Icon
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// material3 under the names the onboarding slot bodies use.

typealias TextStyles = Typography

/** Typography.titleMedium */
val Typography.titleStyle: TextStyle get() = titleMedium

object TextStylesLocal {
    @JvmField val local: ProvidableCompositionLocal<Typography> = c0.c1_2.a
}

/** Text, in c0.V0_2.b's call form; colour and size come packed (Long) or typed. */
object Texts {
    /**
     * Typed colour and typed size, both passed through unchanged.
     */
    @JvmStatic fun draw(text: String, modifier: Modifier?, color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        c0.V0_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)

    /**
     * Only the colour is converted: Color.value is its packed ULong, and toLong keeps the same 64
     * bits, so the callee gets the packed form while the Long size passes unchanged.
     */
    @JvmStatic fun draw(text: String, modifier: Modifier?, color: Color, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        c0.V0_2.b(text, modifier, color.value.toLong(), fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)

    /**
     * Packed colour with a typed size, both passed unchanged.
     */
    @JvmStatic fun draw(text: String, modifier: Modifier?, color: Long, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        c0.V0_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)

    /**
     * Both already packed, so nothing is converted.
     */
    @JvmStatic fun draw(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int) =
        c0.V0_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

/** Icon(imageVector, contentDescription, modifier, tint). */
object IconButtonHelper {
    /**
     * The changed and defaults masks do not reach Icon; only the icon, description, modifier and
     * tint do.
     */
    @JvmStatic fun draw(icon: ImageVector, description: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        // A null modifier becomes the empty Modifier.
        val body: @Composable () -> Unit = { Icon(icon, description, modifier ?: Modifier, tint) }
        // Compose gives a no-argument composable lambda the type (Composer, Int) -> Unit at run
        // time, which this cast relies on; 0 goes in as the changed mask.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
