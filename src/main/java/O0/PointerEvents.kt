package O0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.unit.IntSize

// Compose pointer-input names as app.gesture's waitForLongPress copy uses them.
typealias J_2 = AwaitPointerEventScope
typealias n_2 = PointerEventPass

/** awaitPointerEvent. */
suspend fun J_2.a(pass: n_2): PointerEvent = awaitPointerEvent(pass)

/** The scope itself, as the copy reads its bounds through it. */
val J_2.i: J_2
    get() = this

/** The bounds' size. */
val J_2.A: IntSize
    get() = size

/** extendedTouchPadding. */
fun J_2.b(): Size = extendedTouchPadding

/** The event's changes. */
val PointerEvent.a: List<PointerInputChange>
    get() = changes

/** The event's classification (2 is a deep press). */
val PointerEvent.c: Int
    get() = classification

/** isConsumed. */
fun PointerInputChange.b(): Boolean = isConsumed

object u_2 {
    @JvmStatic
    fun c(change: PointerInputChange): Boolean = change.changedToUp()

    @JvmStatic
    fun f(change: PointerInputChange, size: IntSize, extendedTouchPadding: Size): Boolean =
        change.isOutOfBounds(size, extendedTouchPadding)
}
