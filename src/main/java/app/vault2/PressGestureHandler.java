/*
 * Pointer-input handler for press gestures: each time the pointer input block starts, it builds a
 * new PagerContentLambda from the scope, both callbacks and both states, wraps it in a PressBlock
 * and passes it with the pointer scope to GestureHelpers.detectPress.
 */
package app.vault2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.runtime.MutableState;
import app.gesture.GestureHelpers;
import app.gesture.PressBlock;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.jvm.functions.Function1;

public final
class PressGestureHandler implements PointerInputEventHandler {
    public final CoroutineScope scope;
    public final Function1 onPress;
    public final Function1 onLongPress;
    public final MutableState scrollState;
    public final MutableState dragState;

    public PressGestureHandler(CoroutineScope scope, Function1 onPress, Function1 onLongPress, MutableState scrollState, MutableState dragState) {
        super();
        this.scope = scope;
        this.onPress = onPress;
        this.onLongPress = onLongPress;
        this.scrollState = scrollState;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        PagerContentLambda pagerContentLambda = new PagerContentLambda(this.scope, this.onPress, this.onLongPress, this.scrollState, this.dragState, 0);
        // detectPress may suspend; the COROUTINE_SUSPENDED marker must be returned unchanged so
        // the caller can resume this handler later, and any other result means detection finished
        // and becomes Unit.
        Object result = GestureHelpers.detectPress(pointerScope, new PressBlock(pagerContentLambda, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
