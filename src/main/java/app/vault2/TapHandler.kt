package app.vault2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapHandler(val onTap: (Offset) -> Unit, val enabled: Boolean) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Gestures are only tracked while the flag is off
        if (!enabled) {
            // onTap fires only after the first callback has set flag and before the third clears
            // it.
            var flag = false
            app.gesture.M_2.e(this, { flag = true }, { if (flag) onTap(it) }, { flag = false })
        }
    }
}
