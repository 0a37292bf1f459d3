/*
 * Coroutine body that empties the vault view model's albumsState map unless SyncGate.isBusy() is
 * true. It never suspends, and create() builds a fresh instance bound to the same view model for
 * each run.
 */
package app.vault2;

import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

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
        return ((RefreshStateAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before touching any state.
        ResultKt.throwOnFailure(obj);
        // While isBusy() is true nothing is written and the existing map stays as it is; the check
        // happens once per run, with no retry.
        if (!SyncGate.isBusy()) {
            MutableStateFlow albumsState = this.viewModel.albumsState;
            albumsState.getClass();
            albumsState.setValue(MapsKt.emptyMap());
        }
        return Unit.INSTANCE;
    }
}
