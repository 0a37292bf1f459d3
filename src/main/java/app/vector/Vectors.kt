package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Vector icon building under the names the onboarding slot bodies use.

typealias VectorPath = PathBuilder


/** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, ...) with the unset rest at defaults. */
@Suppress("UNUSED_PARAMETER")
fun VectorBuilder(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, defaults: Int,
): ImageVector.Builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

object VectorBuilder {
    /** addPath(nodes, fill = [fill]) with the path defaults. */
    @JvmStatic fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush): ImageVector.Builder =
        builder.addPath(nodes, PathDefaults.fillType, "", fill)
}
