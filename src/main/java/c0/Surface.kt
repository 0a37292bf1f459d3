/*
 * Draws a material3 Surface from positional arguments and composes the given content inside it on
 * the current composer.
 */
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package c0

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** material3 Surface in the compiled app's call form: (modifier, shape, color, contentColor, tonalElevation, border, content, ...). */
object L0_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape, color: Color, contentColor: Long, tonalElevation: Float, border: BorderStroke?,
        content: Function2<*, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) {
        // A contentColor of 0 lets contentColorFor derive the content colour from the surface
        // colour; any other value is unpacked as a Color. The elevation float becomes Dp, and a
        // null modifier becomes Modifier.
        val body: @Composable () -> Unit = {
            Surface(
                modifier ?: Modifier, shape, color,
                if (contentColor == 0L) contentColorFor(color) else Color(contentColor.toULong()),
                tonalElevation = Dp(tonalElevation), border = border,
            ) { @Suppress("UNCHECKED_CAST") (content as (Composer, Int) -> Any?)(currentComposer, 0) }
        }
        // Runs the lambda on the caller's composer with 0 as its changed flags.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
