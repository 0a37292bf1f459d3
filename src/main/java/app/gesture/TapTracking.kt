package app.gesture

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import app.vault2.DragGestureCoroutine
import kotlin.jvm.internal.Ref

/**
 * A press tracked to its end, for each gesture: [onDown] at the first down; [onUp] with the up
 * position when the pointer lifts without having moved past the touch slop; [onCancel] once it
 * moves past the slop or another handler consumes it.
 */
object M_2 {
    @JvmStatic
    suspend fun e(scope: PointerInputScope, onDown: (Offset) -> Unit, onUp: (Offset) -> Unit, onCancel: () -> Unit) = scope.awaitEachGesture {
        val down = awaitFirstDown(requireUnconsumed = false)
        onDown(down.position)
        val slop = viewConfiguration.touchSlop
        while (true) {
            val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
            if (change.changedToUp()) {
                onUp(change.position)
                break
            }
            if (change.isConsumed || (change.position - down.position).getDistance() > slop) {
                onCancel()
                break
            }
        }
    }
}

/** awaitEachGesture over the star map's drag. */
object G1_2 {
    @JvmStatic
    suspend fun e(scope: PointerInputScope, gesture: DragGestureCoroutine) = scope.awaitEachGesture { with(gesture) { run() } }
}

/** detectTapGestures in the compiled call form (the last argument is the default mask). */
object F1_2 {
    @JvmStatic
    suspend fun d(
        scope: PointerInputScope, onDoubleTap: ((Offset) -> Unit)?, onLongPress: ((Offset) -> Unit)?, onTap: ((Offset) -> Unit)?,
        @Suppress("UNUSED_PARAMETER") defaults: Int,
    ) = scope.detectTapGestures(onDoubleTap, onLongPress, onTap = onTap)
}

/** A tracked press's end without a tap (M_2's onCancel): the press flag goes down. */
class H_2(private val pressed: Ref.BooleanRef, @Suppress("unused") private val kind: Int) : () -> Unit {
    override fun invoke() {
        pressed.element = false
    }
}
