package app.vault2;

import android.content.IntentSender;

public final class IntentSenderLauncherCoroutine extends I3.i_2 implements R3.n_2 {
    public Object scope;
    public final VaultViewModel viewModel;
    public final f0.X intentSenderState;
    public final c.n_2 launcher;

    public IntentSenderLauncherCoroutine(VaultViewModel viewModel, f0.X intentSenderState, c.n_2 launcher, G3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.intentSenderState = intentSenderState;
        this.launcher = launcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        IntentSender intentSender = (IntentSender) this.intentSenderState.getValue();
        // With no pending IntentSender, nothing happens: progressState and SyncGate.startTime stay
        // untouched.
        if (intentSender != null) {
            VaultViewModel vaultViewModel = this.viewModel;
            vaultViewModel.progressState.j(null);
            // startTime is set one minute ahead before launching. Worked example: a clock reading
            // of 1,000,000 ms gives 1,060,000.
            SyncGate.startTime = System.currentTimeMillis() + 60000;
            c.n_2 activityLauncher = this.launcher;
            Object outcome;
            // Any Throwable from the launch is caught. On failure, startTime goes back to 0 and
            // lockVault(false) runs, so the mark set above does not outlast a failed launch.
            try {
                activityLauncher.G(new f.f_2(intentSender, null, 0, 0));
                outcome = C3.x_2.a;
            } catch (Throwable error) {
                outcome = E2.C_2.n(error);
            }
            Throwable failure = C3.n_2.a(outcome);
            if (failure != null) {
                SyncGate.startTime = 0L;
                vaultViewModel.lockVault(false);
            }
        }
        return C3.x_2.a;
    }

    @Override
    public final G3.c_2 create(Object value, G3.c_2 continuation) {
        IntentSenderLauncherCoroutine intentSenderLauncherCoroutine = new IntentSenderLauncherCoroutine(this.viewModel, this.intentSenderState, this.launcher, continuation);
        intentSenderLauncherCoroutine.scope = value;
        return intentSenderLauncherCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((IntentSenderLauncherCoroutine) create((b4.v_2) value, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }
}
