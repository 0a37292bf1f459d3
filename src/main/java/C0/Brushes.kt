package C0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SolidColor

// Compose graphics names as BrushStyle uses them.
typealias q_2 = Brush
typealias N_2 = ShaderBrush

/** Color statics in their packed Long form. */
object t_2 {
    /** Color.Unspecified. */
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()

    /** Color.Black. */
    @JvmField
    val b: Long = Color.Black.value.toLong()

    /** Color.White. */
    @JvmField
    val c: Long = Color.White.value.toLong()

    /** Color.copy(alpha) of a packed colour. */
    @JvmStatic
    fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /** Color.copy(alpha) */
    fun b(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}

/** SolidColor */
typealias T_2 = SolidColor

/** SolidColor of a packed colour. */
fun T_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
