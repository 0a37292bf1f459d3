package app.vault2;

/**
 * Coroutine that turns SyncGate.stopped back to false.
 */
public final class ResetFlagJob extends I3.i_2 implements R3.n_2 {
    public ResetFlagJob(int arity, G3.c_2 completion) {
        super(arity, completion);
    }

    @Override
    public final G3.c_2 create(Object value, G3.c_2 completion) {
        // create ignores the arity passed to the constructor and always uses 2.
        return new ResetFlagJob(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetFlagJob job = (ResetFlagJob) create((b4.v_2) scope, (G3.c_2) completion);
        C3.x_2 unit = C3.x_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E2.C_2.J(result);
        f0.g0_2 stopped = SyncGate.stopped;
        // The flag is written only when it is currently true, so a false value is never set again.
        if ((Boolean) stopped.getValue()) {
            stopped.setValue(Boolean.FALSE);
        }
        return C3.x_2.a;
    }
}
