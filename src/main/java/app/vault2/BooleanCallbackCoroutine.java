package app.vault2;

public final class BooleanCallbackCoroutine extends I3.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final boolean value;

    public BooleanCallbackCoroutine(kotlin.jvm.functions.Function1 callback, boolean value, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Passes the captured value to callback, boxed as a Boolean, exactly once per run. There
        // is no suspension point before the call.
        this.callback.invoke(Boolean.valueOf(this.value));
        return C3.x_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new BooleanCallbackCoroutine(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BooleanCallbackCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
