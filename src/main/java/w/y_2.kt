/*
 * Static bridges from Java or compiled callers to foundation's border, background, clickable and
 * Image APIs. Float widths become dp, and Long colours become a Color through toULong. d runs a
 * composable lambda by casting it to its compiled (Composer, Int) form and calling it with the
 * caller's composer. The defaults bitmasks of l and k only force enabled to true; all other
 * arguments pass through as given.
 */
@file:Suppress("ClassName")

package w

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

/** foundation's background, border and clickable modifiers. */
object y_2 {
    /** BorderStroke(width.dp, color) */
    @JvmStatic
    fun a(width: Float, color: Color): BorderStroke = BorderStroke(width.dp, color)

    /** background(color, shape) with the colour packed */
    @JvmStatic
    fun g(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** Image(bitmap, contentDescription, modifier, contentScale = contentScale) */
    @JvmStatic
    fun d(bitmap: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale,
        composer: Composer, changed: Int, defaults: Int) {
        // bitmap is cast to ImageBitmap only when the body runs, so a value of another type throws
        // ClassCastException there.
        val body: @Composable () -> Unit = {
            Image(bitmap as ImageBitmap, contentDescription, modifier,
                contentScale = contentScale)
        }
        // A changed value of 0 passes no stability hints about the lambda's captured inputs.
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * An overload of g for an unpacked Color; it paints the background in the given shape.
     */
    @JvmStatic
    fun g(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /**
     * width is taken in dp; for example, 1.5f gives a 1.5.dp border.
     */
    @JvmStatic
    fun i(modifier: Modifier, width: Float, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)

    /** clickable; bit 1 of defaults leaves enabled at true. */
    @JvmStatic
    fun l(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, defaults: Int): Modifier =
        modifier.clickable(enabled = if (defaults and 1 != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick)

    /** clickable with an interaction source and indication. */
    @JvmStatic
    fun k(
        modifier: Modifier,
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        onClick: () -> Unit,
        defaults: Int,
    ): Modifier = modifier.clickable(interactionSource, indication, enabled = if (defaults and 4 != 0) true else enabled,
        onClickLabel = onClickLabel, onClick = onClick)
}
