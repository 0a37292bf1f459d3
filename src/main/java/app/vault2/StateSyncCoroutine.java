package app.vault2;

public final class StateSyncCoroutine extends I3.i_2 implements R3.n_2 {
    public final R3.a_2 action;
    public final f0.X source;
    public final f0.X target;

    public StateSyncCoroutine(R3.a_2 action, f0.X source, f0.X target, G3.c_2 continuation) {
        super(2, continuation);
        this.action = action;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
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
    public final G3.c_2 create(Object scope, G3.c_2 continuation) {
        return new StateSyncCoroutine(this.action, this.source, this.target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateSyncCoroutine) create((b4.v_2) scope, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }
}
