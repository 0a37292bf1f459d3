package app.vault2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import kotlin.coroutines.Continuation

/**
 * One drag on the star map (PointerInputHandler): past the touch slop, a horizontal drag turns the
 * map ([dragState], the yaw the drag adds); [xState] is true while the drag lasts and [yState]
 * holds where it started.
 */
class DragGestureCoroutine(
    val dragState: MutableFloatState,
    val xState: MutableState<Any?>,
    val yState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) {
    suspend fun AwaitPointerEventScope.run() {
        val down = awaitFirstDown(requireUnconsumed = false)
        var dragging = false
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
            if (!change.pressed) break
            if (!dragging && (change.position - down.position).getDistance() > viewConfiguration.touchSlop) {
                dragging = true
                xState.value = true
                yState.value = down.position
            }
            if (dragging) {
                dragState.floatValue += change.positionChange().x * 0.008f
                change.consume()
            }
        }
        if (dragging) {
            xState.value = false
            yState.value = null
        }
    }
}
