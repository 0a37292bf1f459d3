/*
 * Adapters that draw a material3 Icon and a determinate CircularProgressIndicator from positional
 * arguments, unpacking Long colours with Color(ULong) and running each composable lambda on the
 * caller's composer.
 */
@file:Suppress("ClassName", "UNUSED_PARAMETER")

package c0

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** material3 Icon(imageVector, contentDescription, modifier, tint) in its compiled call form. */
object O_2 {
    @JvmStatic
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int, defaults: Int) {
        // The mask value 8 in defaults picks the surrounding LocalContentColor over tint; for
        // example defaults 8 with a red tint still draws the content colour. A null modifier
        // becomes Modifier.
        val content: @Composable () -> Unit = { Icon(icon, contentDescription, modifier ?: Modifier, if (defaults and 8 != 0) LocalContentColor.current else tint) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** The same, with the tint packed. */
    @JvmStatic
    fun b(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        b(icon, contentDescription, modifier, Color(tint.toULong()), composer, changed, defaults)
}

/**
 * material3 CircularProgressIndicator(progress, modifier, color, strokeWidth, trackColor, strokeCap,
 * gapSize) in its compiled call form; strokeCap 0 is Butt, 1 Round, 2 Square.
 */
object o0_2 {
    @JvmStatic
    fun b(
        progress: Function0<*>, modifier: Modifier?, color: Color, strokeWidth: Float, trackColor: Long, strokeCap: Int,
        gapSize: Float, composer: Composer, changed: Int,
    ) {
        // Any code other than 1 or 2, including negative or out-of-range ones, falls back to Butt;
        // the cap is resolved once, outside the composable lambda.
        val cap = when (strokeCap) {
            1 -> StrokeCap.Round
            2 -> StrokeCap.Square
            else -> StrokeCap.Butt
        }
        // The progress provider must return a Float, or the cast throws when the indicator reads
        // it. Stroke width and gap are plain floats turned into dp, and the track colour is
        // unpacked from its Long.
        val content: @Composable () -> Unit = {
            CircularProgressIndicator(
                progress = { progress() as Float },
                modifier = modifier ?: Modifier,
                color = color,
                strokeWidth = strokeWidth.dp,
                trackColor = Color(trackColor.toULong()),
                strokeCap = cap,
                gapSize = gapSize.dp,
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
