package app.vault2;

public final class ResetProgressCoroutine extends I3.i_2 implements R3.n_2 {
    public final boolean visible;
    public final f0.c0_2 progress;
    public final f0.X state;

    public ResetProgressCoroutine(boolean visible, f0.c0_2 progress, f0.X state, G3.c_2 continuation) {
        super(2, continuation);
        this.visible = visible;
        this.progress = progress;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Only when not visible, progress goes back to 1.0f and state gets a B0.b_2 built from 0L.
        // When visible, neither is touched and both keep their last values.
        if (!this.visible) {
            this.progress.i(1.0f);
            this.state.setValue(new B0.b_2(0L));
        }
        return C3.x_2.a;
    }

    @Override
    public final G3.c_2 create(Object value, G3.c_2 continuation) {
        return new ResetProgressCoroutine(this.visible, this.progress, this.state, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ResetProgressCoroutine) create((b4.v_2) value, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }
}
