package graphics.vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

// Compose's vector builders under these names: the icon builder is H0.e_2's, the path builder
// Compose's own.

typealias ImageVectorBuilder = H0.e_2
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder

/** build() */
fun H0.e_2.build(): ImageVector = b()

/** addPath(pathData, fill = fill) */
fun H0.e_2.Companion.addPath(builder: H0.e_2, pathData: List<PathNode>, fill: Brush?) = H0.e_2.a(builder, pathData, fill)

/** The default fill type of a path. */
object VectorDefaults {
    val defaultFillType: PathFillType = PathFillType.NonZero
}
