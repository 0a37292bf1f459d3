package app.vault2;

public final class ResetProgressCoroutine extends I3.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean visible;
    public final androidx.compose.runtime.MutableFloatState progress;
    public final androidx.compose.runtime.MutableState state;

    public ResetProgressCoroutine(boolean visible, androidx.compose.runtime.MutableFloatState progress, androidx.compose.runtime.MutableState state, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.visible = visible;
        this.progress = progress;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Only when not visible, progress goes back to 1.0f and state gets a B0.b_2 built from 0L.
        // When visible, neither is touched and both keep their last values.
        if (!this.visible) {
            this.progress.setFloatValue(1.0f);
            this.state.setValue(B0.b_2.box(0L));
        }
        return C3.x_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ResetProgressCoroutine(this.visible, this.progress, this.state, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ResetProgressCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
