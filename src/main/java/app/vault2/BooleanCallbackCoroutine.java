/*
 * Runs a one-shot coroutine body that hands a stored boolean to a stored callback. invoke builds a
 * fresh instance through create with the given continuation and then runs invokeSuspend on it, so
 * every run uses the same callback and value.
 */
package app.vault2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackCoroutine extends I3.i_2 implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final boolean value;

    public BooleanCallbackCoroutine(Function1 callback, boolean value, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // The boolean is boxed with Boolean.valueOf before the call, so the callback receives an
        // object rather than a primitive.
        this.callback.invoke(Boolean.valueOf(this.value));
        return C3.x_2.a;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new BooleanCallbackCoroutine(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BooleanCallbackCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
