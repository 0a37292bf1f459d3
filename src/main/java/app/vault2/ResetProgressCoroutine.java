/*
 * A one-shot coroutine body that, when visible is false, sets progress to 1.0 and stores
 * B0.b_2.box(0L) in state. When visible is true it changes nothing. invoke builds a fresh instance
 * through create and runs it.
 */
package app.vault2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ResetProgressCoroutine extends I3.i_2 implements Function2<Object, Object, Object> {
    /**
     * Read once per run with no loop, so a different visibility needs a new instance and a new run
     * to take effect.
     */
    public final boolean visible;
    public final MutableFloatState progress;
    public final MutableState state;

    public ResetProgressCoroutine(boolean visible, MutableFloatState progress, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.visible = visible;
        this.progress = progress;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        if (!this.visible) {
            // Both writes happen together, so after a hidden pass progress reads 1.0 and state
            // holds the boxed zero.
            this.progress.setFloatValue(1.0f);
            this.state.setValue(B0.b_2.box(0L));
        }
        return C3.x_2.a;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetProgressCoroutine(this.visible, this.progress, this.state, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ResetProgressCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
