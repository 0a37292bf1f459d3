package app.vault2;

public final class BooleanCallbackCoroutine extends I3.i_2 implements R3.n_2 {
    public final R3.k callback;
    public final boolean value;

    public BooleanCallbackCoroutine(R3.k callback, boolean value, G3.c_2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Passes the captured value to callback, boxed as a Boolean, exactly once per run. There
        // is no suspension point before the call.
        this.callback.invoke(Boolean.valueOf(this.value));
        return C3.x_2.a;
    }

    @Override
    public final G3.c_2 create(Object scope, G3.c_2 continuation) {
        return new BooleanCallbackCoroutine(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BooleanCallbackCoroutine) create((b4.v_2) scope, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }
}
