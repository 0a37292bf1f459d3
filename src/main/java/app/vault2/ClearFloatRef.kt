/*
 * Callback that ignores the Offset it receives and resets the shared float holder's element to
 * zero.
 */
package app.vault2

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class ClearFloatRef(
    val floatRef: Ref.FloatRef,
    val mode: Int,
) : Function1<Offset, Unit> {
    override operator fun invoke(offset: Offset) {
        floatRef.element = 0f
    }
}
