/*
 * Pointer handler whose kind picks the gesture. Kind 0 passes the scope and a wrapper of state to
 * app.gesture.F1_2.d. Any other kind passes the scope to app.gesture.M_2.e with three callbacks
 * that share one BooleanRef.
 */
package app.vault2

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.memory.DeferredAction
import kotlin.jvm.internal.Ref

class TapGestureHandler(val state: f0.X, val kind: Int) : PointerInputEventHandler {
    override suspend fun O0.z_2.invoke() {
        when (kind) {
            0 -> app.gesture.F1_2.d(this, null, null, L.l_2(state, 18), 7)
            else -> {
                val dragOffset = Ref.BooleanRef()
                app.gesture.M_2.e(this, GestureCallback(dragOffset, 0), DeferredAction(dragOffset, state, 8), app.gesture.H_2(dragOffset, 1))
            }
        }
    }
}
