/*
 * A one-shot coroutine body that sets a boolean state to false when the captured value is false
 * and leaves the state untouched when it is true. invoke builds a fresh instance through create
 * and runs it.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ResetFlagCoroutine extends I3.i_2 implements Function2<Object, Object, Object> {
    public final boolean value;
    public final MutableState state;

    public ResetFlagCoroutine(boolean value, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Only a false value causes a write, so this body never sets the state to true; the state
        // can only move to false here.
        if (!this.value) {
            this.state.setValue(Boolean.FALSE);
        }
        return C3.x_2.a;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ResetFlagCoroutine(this.value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetFlagCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
