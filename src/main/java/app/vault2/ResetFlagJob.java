/*
 * Sets the shared SyncGate.stopped state back to false whenever it is true at the moment the body
 * runs. create builds a new job with arity 2 whatever arity this one was built with, and invoke
 * runs that copy's body straight away.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetFlagJob extends I3.i_2 implements Function2<Object, Object, Object> {
    public ResetFlagJob(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResetFlagJob(2, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResetFlagJob job = (ResetFlagJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = C3.x_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E2.C_2.J(result);
        MutableState stopped = SyncGate.stopped;
        // When the flag is already false the state is left untouched and nothing is written.
        if ((Boolean) stopped.getValue()) {
            stopped.setValue(Boolean.FALSE);
        }
        return C3.x_2.a;
    }
}
