/*
 * A one-shot coroutine body that copies the int held in source into target when the two differ,
 * then runs action. invoke builds a fresh instance through create and runs it.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateSyncCoroutine extends I3.i_2 implements Function2<Object, Object, Object> {
    public final Function0 action;
    public final MutableState source;
    public final MutableState target;

    public StateSyncCoroutine(Function0 action, MutableState source, MutableState target, Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Both states must hold Numbers, and the comparison uses intValue. For example, source 3
        // and target 3 skip the action, while source 4 and target 3 set target to 4 and run action
        // once.
        if (((Number) this.source.getValue()).intValue() != ((Number) this.target.getValue()).intValue()) {
            // target is written before action runs, so anything action reads from target already
            // sees the copied value.
            this.target.setValue(Integer.valueOf(((Number) this.source.getValue()).intValue()));
            this.action.invoke();
        }
        return C3.x_2.a;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new StateSyncCoroutine(this.action, this.source, this.target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
