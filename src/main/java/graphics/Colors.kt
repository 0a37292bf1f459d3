/*
 * Turns an ARGB value, or white, into the Long that app.theme's packed() returns, for callers that
 * hold colours as longs.
 */
package graphics

import androidx.compose.ui.graphics.Color
import app.theme.packed

/** Color(argb) in packed form. */
object ColorKt {
    @JvmStatic fun color(argb: Long): Long = Color(argb).packed()
}

object Colors {
    @JvmField val white: Long = Color.White.packed()
}
