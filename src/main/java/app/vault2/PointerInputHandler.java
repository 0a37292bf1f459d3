package app.vault2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final f0.c0_2 dragState;
    public final f0.X xState;
    public final f0.X yState;

    public PointerInputHandler(f0.c0_2 dragState, f0.X xState, f0.X yState) {
        this.dragState = dragState;
        this.xState = xState;
        this.yState = yState;
    }

    @Override
    public final Object invoke(O0.z_2 pointerInputScope, G3.c_2 continuation) {
        // Gesture handling runs in DragGestureCoroutine. A suspended marker is returned as is, and
        // any other result becomes C3.x_2.a.
        Object gestureResult = app.gesture.G1_2.e(pointerInputScope, new DragGestureCoroutine(this.dragState, this.xState, this.yState, null), continuation);
        return gestureResult == H3.a_2.COROUTINE_SUSPENDED ? gestureResult : C3.x_2.a;
    }
}
