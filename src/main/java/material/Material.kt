/*
 * Adapts material3 Card, Icon and Text to call forms that carry colours and sizes packed into Long
 * or Float values, along with the composer and change flags. Card rebuilds the real composable
 * around the given content. Icon and Text pass every argument on to c0.O_2.b and c0.V0_2.b.
 */
package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// material3 under the names the list items (app.vault2.PhotoGroupItemContent) use, colours and
// sizes packed.

object CardKt {
    /** Card(modifier, shape, containerColor, contentColor, elevation, border, content) in its compiled call form. */
    @JvmStatic
    fun Card(
        modifier: Modifier?, shape: Shape, color: Long, @Suppress("UNUSED_PARAMETER") contentColor: Long, @Suppress("UNUSED_PARAMETER") elevation: Float,
        border: BorderStroke?, content: Function3<*, *, *, *>, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) {
        // The content arrives as an untyped three-argument function, and threeArgs lets the card
        // body call it with its scope, currentComposer and zero flags.
        val block = app.ui.render.threeArgs<Any?>(content)
        // Color(ULong) reads the packed colour back from its raw bits. contentColor, elevation and
        // the flags are not used, so material3's defaults apply for those.
        val body: @Composable () -> Unit = {
            Card(modifier ?: Modifier, shape, CardDefaults.cardColors(containerColor = Color(color.toULong())), border = border) {
                block(this, currentComposer, 0)
            }
        }
        // A @Composable lambda compiles to a (Composer, Int) function, so this cast runs the body
        // on the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}

object IconKt {
    @JvmStatic
    fun Icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        c0.O_2.b(icon, contentDescription, modifier, tint, composer, changed, defaults)
}

object TextKt {
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long, decoration: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyle?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = c0.V0_2.b(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap, maxLines, minLines,
        style, composer, changed, changed1, defaults)
}
