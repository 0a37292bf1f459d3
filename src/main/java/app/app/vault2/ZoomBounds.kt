package app.vault2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize

/** The measured size of the photo viewer's container. */
fun containerSize(sizeState: MutableState<IntSize>): IntSize = sizeState.value

/** Keeps a zoomed image's offset within the overflow that [scale] gives the container. */
fun clampOffset(sizeState: MutableState<IntSize>, offset: Offset, scale: Float): Offset {
    val size = containerSize(sizeState)
    val maxX = size.width * (scale - 1f) / 2f
    val maxY = size.height * (scale - 1f) / 2f
    return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
}
