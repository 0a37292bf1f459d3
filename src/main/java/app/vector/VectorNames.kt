package app.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose's vector icon builder under the names the setup slots use.

typealias VectorIcon = ImageVector
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

object PathDefaults {
    val fillType = PathFillType.NonZero
}

object VectorIconBuilder {
    /** ImageVector.Builder in its compiled argument list (tint, blend mode and the default mask left at their defaults). */
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
        tint: Long, blendMode: Int, autoMirror: Boolean, defaults: Int,
    ) = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun addPath(builder: ImageVector.Builder, nodes: List<PathNode>, fill: Brush) = builder.addPath(nodes, fill = fill)
}
