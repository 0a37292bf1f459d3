package app.vault2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import animation.StateHolder;
import app.gesture.GestureHelpers;
import app.gesture.PressBlock;
import continuation.Continuation;
import continuation.intrinsics.CoroutineSingletons;
import core.Unit;
import coroutines.CoroutineScope;
import pointer.PointerInputScope;
import runtime.LongPressCallback;
import runtime.PressCallback;

/**
 * Pointer handler that runs press detection with the scope, both press callbacks and both state
 * holders.
 */
public final
class PressGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final PressCallback onPress;
    public final LongPressCallback onLongPress;
    public final StateHolder scrollState;
    public final StateHolder dragState;

    public PressGestureHandler(CoroutineScope scope, PressCallback onPress, LongPressCallback onLongPress, StateHolder scrollState, StateHolder dragState) {
        super();
        this.scope = scope;
        this.onPress = onPress;
        this.onLongPress = onLongPress;
        this.scrollState = scrollState;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // A fresh block is built on every invocation, so it always uses this handler's current
        // fields.
        PagerContentLambda pagerContentLambda = new PagerContentLambda(this.scope, this.onPress, this.onLongPress, this.scrollState, this.dragState, 0);
        Object result = GestureHelpers.detectPress(pointerScope, new PressBlock(pagerContentLambda, null), continuation);
        // Passes suspension up so the pointer-input coroutine can resume later; a completed
        // detection returns Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
