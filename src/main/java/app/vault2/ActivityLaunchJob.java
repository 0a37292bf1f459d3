package app.vault2;

import com.telvoto.app.MainActivity;

/**
 * Coroutine that only shows the biometric prompt for the captured activity. onSuccess is passed
 * through unchanged.
 */
public final class ActivityLaunchJob extends I3.i_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final androidx.compose.runtime.MutableState onSuccess;

    public ActivityLaunchJob(MainActivity activity, androidx.compose.runtime.MutableState onSuccess, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new ActivityLaunchJob(activity, onSuccess, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ActivityLaunchJob job = (ActivityLaunchJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = C3.x_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E2.C_2.J(result);
        // This runs inside the coroutine, with the activity captured when the job was built.
        VaultScreensKt.showBiometricPrompt(activity, onSuccess);
        return C3.x_2.a;
    }
}
