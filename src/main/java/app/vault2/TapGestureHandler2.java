/*
 * Pointer-input handler that starts tap detection on the scope it is given. A PressTracker wraps
 * the shared boolean state, and a TapAction receives the scope, pointerMode and the two state
 * cells used when a tap starts and ends.
 */
package app.vault2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.gesture.TapGestures;
import app.interaction.PressTracker;
import app.runtime.MutableBooleanState;
import app.runtime.StateCell;
import app.ui.render.TapAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TapGestureHandler2 implements PointerInputEventHandler {

    public final MutableBooleanState scope;
    public final int pointerMode;
    public final StateCell onTapStart;
    public final StateCell onTapEnd;

    public TapGestureHandler2(
            MutableBooleanState scope,
            int pointerMode,
            StateCell onTapStart,
            StateCell onTapEnd
    ) {
        this.scope = scope;
        this.pointerMode = pointerMode;
        this.onTapStart = onTapStart;
        this.onTapEnd = onTapEnd;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // A new PressTracker and a new TapAction are built on every invoke. Both are bound to this
        // call's pointer scope and to the fields above.
        Object result = TapGestures.detectTaps(pointerInputScope, null, new PressTracker(scope, null), new TapAction(pointerInputScope, pointerMode, onTapStart, onTapEnd), continuation, 3);
        // detectTaps may suspend. Returning COROUTINE_SUSPENDED passes that up so the caller's
        // coroutine resumes later, and any other result becomes Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
