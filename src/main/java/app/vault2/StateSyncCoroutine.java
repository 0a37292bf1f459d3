package app.vault2;

public final class StateSyncCoroutine extends I3.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.runtime.MutableState source;
    public final androidx.compose.runtime.MutableState target;

    public StateSyncCoroutine(kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState source, androidx.compose.runtime.MutableState target, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.action = action;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // Copies source into target only when their int values differ, then runs action. Equal
        // values skip both steps. target is written before action runs, so action sees the new
        // value.
        if (((Number) this.source.getValue()).intValue() != ((Number) this.target.getValue()).intValue()) {
            this.target.setValue(Integer.valueOf(((Number) this.source.getValue()).intValue()));
            this.action.invoke();
        }
        return C3.x_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new StateSyncCoroutine(this.action, this.source, this.target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateSyncCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
