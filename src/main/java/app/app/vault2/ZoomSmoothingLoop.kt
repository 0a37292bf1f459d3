/*
 * Runs one touch gesture from first down until every pointer is up. While two or more pointers are
 * pressed, or the view is already zoomed, each event gives a zoom ratio and a pan from the
 * centroid changes. The offset is then rescaled about the pinch focus and limited, and moved
 * changes are consumed. Scale, size and offset are shared states that the gesture both reads and
 * writes. A final scale below 1.01 snaps back to 1 with zero offset.
 */
package app.vault2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// Handles one pinch-zoom / pan gesture; the scale is kept between 1 and 5.
class ZoomSmoothingLoop(
    val scale: MutableFloatState,
    val sizeState: MutableState<IntSize>,
    val offsetState: MutableState<Offset>
) : suspend (AwaitPointerEventScope) -> Unit {

    /**
     * Starts the gesture lambda with the scope as its receiver on this same continuation, so it
     * either suspends or returns directly.
     */
    override suspend fun invoke(scope: AwaitPointerEventScope) =
        suspendCoroutineUninterceptedOrReturn { c -> gesture.startCoroutineUninterceptedOrReturn(scope, c) }

    // AwaitPointerEventScope restricts suspension to its own receiver, so the body is a lambda on it.
    private val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        awaitFirstDown(requireUnconsumed = false)
        var event = awaitPointerEvent(PointerEventPass.Main)

        while (true) {
            val changes = event.changes
            val pressedCount = changes.count { it.pressed }
            // A single pointer at scale 1 is ignored and left unconsumed, so one-finger drags only
            // pan a zoomed view.
            if (pressedCount >= 2 || scale.floatValue > 1.01f) {
                val currentSize = event.calculateCentroidSize(useCurrent = true)
                val previousSize = event.calculateCentroidSize(useCurrent = false)
                // A zero spread, as with one pointer, means no zoom. For example, a spread growing
                // from 100 to 120 gives 1.2.
                val zoom = if (currentSize == 0f || previousSize == 0f) 1f else currentSize / previousSize
                val currentCentroid = event.calculateCentroid(useCurrent = true)
                val pan = if (currentCentroid == Offset.Unspecified) {
                    Offset.Zero
                } else {
                    currentCentroid - event.calculateCentroid(useCurrent = false)
                }
                // For example, scale 4.5 times zoom 1.2 gives 5.4, which is coerced to 5.
                val newScale = (scale.floatValue * zoom).coerceIn(1f, 5f)
                // With one pointer there is no focus, so the offset only shifts by the pan.
                val centroid = if (pressedCount >= 2) {
                    event.calculateCentroid(useCurrent = true)
                } else {
                    Offset.Unspecified
                }
                // Zoom focus relative to the centre of the container
                val focus = if (centroid.isSpecified) {
                    centroid - Offset(containerSize(sizeState).width / 2f, sizeState.value.height / 2f)
                } else {
                    Offset.Zero
                }
                val relative = offsetState.value - focus
                // Keeps the point under the fingers fixed. For example, offset 0 with focus (100,
                // 0) going from scale 1 to 2 gives (-100, 0).
                val target = relative * (newScale / scale.floatValue) + focus + pan
                scale.floatValue = newScale
                // Near scale 1 the offset resets. Otherwise the target goes through clampOffset
                // with the new scale.
                offsetState.value = if (newScale <= 1.01f) Offset.Zero else clampOffset(sizeState, target, newScale)
                for (change in changes) {
                    if (change.positionChange() != Offset.Zero) {
                        change.consume()
                    }
                }
            }

            // The event in which the last pointer lifts is still processed before the loop ends.
            if (changes.none { it.pressed }) break
            event = awaitPointerEvent(PointerEventPass.Main)
        }

        if (scale.floatValue < 1.01f) {
            scale.floatValue = 1f
            offsetState.value = Offset.Zero
        }
    }
}
