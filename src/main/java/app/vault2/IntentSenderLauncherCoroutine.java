/*
 * Launches the IntentSender held in intentSenderState, if there is one, through an
 * ActivityResultLauncher, and sets SyncGate.startTime around the launch. invoke builds a fresh
 * instance via create, which also stores the scope, and then runs invokeSuspend once. A failed
 * launch undoes the timestamp and calls lockVault(false) on the view model.
 */
package app.vault2;

import android.content.IntentSender;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class IntentSenderLauncherCoroutine extends I3.i_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final VaultViewModel viewModel;
    public final MutableState intentSenderState;
    public final ActivityResultLauncher launcher;

    public IntentSenderLauncherCoroutine(VaultViewModel viewModel, MutableState intentSenderState, ActivityResultLauncher launcher, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.intentSenderState = intentSenderState;
        this.launcher = launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        IntentSender intentSender = (IntentSender) this.intentSenderState.getValue();
        // A null state means there is nothing to launch, so the body is skipped and the coroutine
        // just finishes.
        if (intentSender != null) {
            VaultViewModel vaultViewModel = this.viewModel;
            // progressState is cleared to null before the launch, whether or not the launch later
            // succeeds.
            vaultViewModel.progressState.setValue(null);
            // startTime is set 60000 ms past the current time. For example, a launch at 1000000 ms
            // stores 1060000.
            SyncGate.startTime = System.currentTimeMillis() + 60000;
            ActivityResultLauncher activityLauncher = this.launcher;
            Object outcome;
            try {
                activityLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
                outcome = C3.x_2.a;
            } catch (Throwable error) {
                outcome = E2.C_2.n(error);
            }
            Throwable failure = C3.n_2.a(outcome);
            if (failure != null) {
                // On failure the timestamp goes back to 0 before lockVault(false), which undoes
                // the window set above.
                SyncGate.startTime = 0L;
                vaultViewModel.lockVault(false);
            }
        }
        return C3.x_2.a;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        IntentSenderLauncherCoroutine intentSenderLauncherCoroutine = new IntentSenderLauncherCoroutine(this.viewModel, this.intentSenderState, this.launcher, continuation);
        intentSenderLauncherCoroutine.scope = value;
        return intentSenderLauncherCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((IntentSenderLauncherCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
