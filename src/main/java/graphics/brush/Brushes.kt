package graphics.brush

import androidx.compose.ui.graphics.Color

/** The default fill of a vector path (black, packed). */
object BrushDefaults {
    @JvmField val fillColor: Long = Color.Black.value.toLong()
}

/** SolidColor of a packed colour. */
fun SolidColor(color: Long): androidx.compose.ui.graphics.SolidColor = androidx.compose.ui.graphics.SolidColor(Color(color.toULong()))
