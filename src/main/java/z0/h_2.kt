/*
 * Static wrappers that apply Compose's clip and shadow modifiers, so Java and compiled callers can
 * use these Kotlin extensions as plain method calls.
 */
@file:Suppress("ClassName")

package z0

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Shape

/**
 * h reads elevation as a Float in dp and each colour as a packed Long, turned into a Color through
 * its unsigned bits.
 */
object h_2 {
    /** Modifier.clip */
    @JvmStatic
    fun b(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /** Modifier.shadow(elevation, shape, ambientColor, spotColor); clip is left at its default. */
    @JvmStatic
    fun h(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, defaults: Int): Modifier =
        modifier.shadow(elevation.dp, shape, ambientColor = Color(ambientColor.toULong()), spotColor = Color(spotColor.toULong()))
}
