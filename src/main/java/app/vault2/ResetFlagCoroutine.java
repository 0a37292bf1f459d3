package app.vault2;

public final class ResetFlagCoroutine extends I3.i_2 implements R3.n_2 {
    public final boolean value;
    public final f0.X state;

    public ResetFlagCoroutine(boolean value, f0.X state, G3.c_2 continuation) {
        super(2, continuation);
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Only a false value writes to state, and it writes false. A true value leaves state as it
        // is, so this never sets it to true.
        if (!this.value) {
            this.state.setValue(Boolean.FALSE);
        }
        return C3.x_2.a;
    }

    @Override
    public final G3.c_2 create(Object scope, G3.c_2 continuation) {
        return new ResetFlagCoroutine(this.value, this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetFlagCoroutine) create((b4.v_2) scope, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }
}
