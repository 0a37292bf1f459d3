package graphics.painter

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.ui.graphics.ImageBitmapWrapper

/** Modifier.background under the name the setup slots use. */
object BackgroundModifiers {
    fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

    /** The same, with the colour packed as Java callers hold it. */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /** clickable(enabled, onClickLabel, onClick) in its compiled call form. */
    @JvmStatic
    fun clickable(modifier: Modifier, @Suppress("UNUSED_PARAMETER") enabled: Boolean, label: String?, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") defaults: Int): Modifier =
        modifier.then(Modifier.clickable(onClickLabel = label, onClick = onClick))

    /** BorderStroke(width.dp, color), the colour packed. */
    @JvmStatic
    fun borderStroke(width: Int, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))

    /** Image(bitmap, contentDescription, modifier) in its compiled call form. */
    @JvmStatic
    fun image(
        image: ImageBitmapWrapper, contentDescription: String?, modifier: Modifier, @Suppress("UNUSED_PARAMETER") alignment: Any?,
        composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int, @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) {
        val body: @Composable () -> Unit = { Image(image.bitmap.asImageBitmap(), contentDescription, modifier) }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
