/*
 * Installs a drag gesture on a pointer input scope by handing app.gesture.G1_2.e a
 * DragGestureCoroutine. That coroutine shares dragState, xState and yState with whoever built this
 * handler.
 */
package app.vault2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final MutableFloatState dragState;
    public final MutableState xState;
    public final MutableState yState;

    public PointerInputHandler(MutableFloatState dragState, MutableState xState, MutableState yState) {
        this.dragState = dragState;
        this.xState = xState;
        this.yState = yState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Object gestureResult = app.gesture.G1_2.e(pointerInputScope, new DragGestureCoroutine(this.dragState, this.xState, this.yState, null), continuation);
        // If the gesture call suspends, the COROUTINE_SUSPENDED marker is returned so the caller
        // suspends too. Any other result is replaced by C3.x_2.a.
        return gestureResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? gestureResult : C3.x_2.a;
    }
}
