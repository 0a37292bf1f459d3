package app.vault2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * One press on the story pager (PressGestureHandler): while the finger is down [pressedState] is
 * true (the story pauses) and [dragState] holds how far it moved; a release within the long-press
 * time that did not move past the touch slop is a tap, handed to [onPress] with its position; a
 * hold reaches [onLongPress] once. Events are not consumed, so the pager still swipes.
 */
class PagerContentLambda(
    val scope: CoroutineScope,
    val onPress: (Offset) -> Unit,
    val onLongPress: (Offset) -> Unit,
    val pressedState: MutableState<Any?>,
    val dragState: MutableState<Any?>,
    val kind: Int,
) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) =
        suspendCoroutineUninterceptedOrReturn { c -> gesture.startCoroutineUninterceptedOrReturn(scope, c) }

    // AwaitPointerEventScope restricts suspension to its own receiver, so the body is a lambda on it.
    private val gesture: suspend AwaitPointerEventScope.() -> Unit = {
        val down = awaitFirstDown(requireUnconsumed = false)
        pressedState.value = true
        var moved = Offset.Zero
        var held = false
        var tap = false
        // The long-press time runs from the down, so small moves of a held finger don't restart it.
        var last = down.uptimeMillis
        try {
            while (true) {
                val wait = if (held) viewConfiguration.longPressTimeoutMillis else down.uptimeMillis + viewConfiguration.longPressTimeoutMillis - last
                val event = withTimeoutOrNull(wait) { awaitPointerEvent() }
                if (event == null) {
                    if (!held) {
                        held = true
                        onLongPress(down.position)
                    }
                    continue
                }
                val change = event.changes.firstOrNull { it.id == down.id } ?: break
                last = change.uptimeMillis
                moved += change.positionChangeIgnoreConsumed()
                dragState.value = moved
                if (!change.pressed) {
                    // A release a child (a button) or the pager's swipe took is no tap.
                    tap = !held && !change.isConsumed && moved.getDistance() < viewConfiguration.touchSlop &&
                        change.uptimeMillis - down.uptimeMillis < viewConfiguration.longPressTimeoutMillis
                    break
                }
            }
        } finally {
            pressedState.value = false
            dragState.value = Offset.Zero
        }
        if (tap) onPress(down.position)
    }
}
