/*
 * Shows the biometric prompt for the stored activity, passing the stored onSuccess state along,
 * each time the job body runs. create copies both fields into a new job for the given completion.
 * invoke builds that copy and runs its body straight away, returning the value it passed in.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import com.telvoto.app.MainActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ActivityLaunchJob extends I3.i_2 implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final MutableState onSuccess;

    public ActivityLaunchJob(MainActivity activity, MutableState onSuccess, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ActivityLaunchJob(activity, onSuccess, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActivityLaunchJob job = (ActivityLaunchJob) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = C3.x_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E2.C_2.J(result);
        // The body returns as soon as this call returns; it neither suspends nor waits for the
        // prompt's outcome.
        VaultScreensKt.showBiometricPrompt(activity, onSuccess);
        return C3.x_2.a;
    }
}
