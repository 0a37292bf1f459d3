package app.ui.graphics

import android.graphics.Bitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** A bitmap handed to an Image (graphics.painter.BackgroundModifiers.image draws it). */
class ImageBitmapWrapper(@JvmField val bitmap: Bitmap)

object Shapes {
    @JvmField val rectangle: Shape = RectangleShape
}
