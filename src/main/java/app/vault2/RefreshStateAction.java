package app.vault2;

import collections.NoItems;
import continuations.Continuation;
import errors.ResultUtils;
import flows.StateValue;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.VoidResult;
import scopes.CoroutineScope;
import suspending.SuspendLambda;

/**
 * Coroutine body that resets the albums state to NoItems. It finishes without suspending.
 */
public final class RefreshStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultViewModel viewModel;

    public RefreshStateAction(VaultViewModel vaultViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = vaultViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshStateAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // While SyncGate reports busy, nothing is reset and the call still returns normally.
        if (!SyncGate.isBusy()) {
            StateValue albumsState = this.viewModel.albumsState;
            // getClass() throws NullPointerException here if albumsState is null, before any write
            // happens.
            albumsState.getClass();
            albumsState.set(null, NoItems.INSTANCE);
        }
        return VoidResult.INSTANCE;
    }
}
