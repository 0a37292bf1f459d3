/*
 * Pointer-input handler for selection gestures. Each start of the pointer input block builds a new
 * SelectionTapHandler from the pointer scope and every field, so the press, long-press and select
 * callbacks, the item and group lists, the two state holders and the three boolean states are
 * shared by reference with whoever built this handler. That SelectionTapHandler is passed to
 * DragHelpers.detectDrag; this class keeps nothing besides the captured references.
 */
package app.vault2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import animation.StateHolder;
import app.gesture.DragHelpers;
import continuation.Continuation;
import continuation.intrinsics.CoroutineSingletons;
import core.Unit;
import java.util.List;
import pointer.PointerInputScope;
import runtime.LongPressCallback;
import runtime.MutableBooleanState;
import runtime.PressCallback;

public final
class SelectionGestureHandler implements PointerInputEventHandler {
    public final List items;
    public final PressCallback onPress;
    public final LongPressCallback onLongPress;
    public final List groups;
    public final StateHolder scrollState;
    public final StateHolder dragState;
    public final LongPressCallback onSelect;
    public final MutableBooleanState selectedState;
    public final MutableBooleanState draggingState;
    public final MutableBooleanState anchorState;

    public SelectionGestureHandler(List items, PressCallback onPress, LongPressCallback onLongPress, List groups, StateHolder scrollState, StateHolder dragState, LongPressCallback onSelect, MutableBooleanState selectedState, MutableBooleanState draggingState, MutableBooleanState anchorState) {
        super();
        this.items = items;
        this.onPress = onPress;
        this.onLongPress = onLongPress;
        this.groups = groups;
        this.scrollState = scrollState;
        this.dragState = dragState;
        this.onSelect = onSelect;
        this.selectedState = selectedState;
        this.draggingState = draggingState;
        this.anchorState = anchorState;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // The two null arguments and the trailing 7 are passed as they stand; a
        // COROUTINE_SUSPENDED result is returned unchanged so the coroutine can resume later, and
        // any other result is replaced by Unit.
        Object result = DragHelpers.detectDrag(pointerScope, null, null, new SelectionTapHandler(pointerScope, this.items, this.onPress, this.onLongPress, this.groups, this.scrollState, this.dragState, this.onSelect, this.selectedState, this.draggingState, this.anchorState), continuation, 7);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
