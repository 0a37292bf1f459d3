/*
 * Pointer handler that passes a local flag through three callbacks, so onTap runs only if the
 * first callback has set the flag and the third has not cleared it since.
 */
package app.vault2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapHandler(val onTap: (Offset) -> Unit, val dragging: Boolean) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Taps are only tracked while no drag is running
        if (!dragging) {
            var flag = false
            app.gesture.M_2.e(this, { flag = true }, { if (flag) onTap(it) }, { flag = false })
        }
    }
}
