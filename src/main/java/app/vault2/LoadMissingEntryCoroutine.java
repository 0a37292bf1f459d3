package app.vault2;

import app.vault.VaultItem;
import continuation.Continuation;
import continuation.lambda.SuspendLambda;
import core.Unit;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.scheduling.DefaultScheduler;
import coroutines.scheduling.IoDispatcher;
import functions.SuspendFunction2;
import java.util.Map;
import result.ResultKt;
import viewmodel.ViewModelScope;

/**
 * Coroutine body that starts a background thumbnail load for one vault item when its entry is
 * missing from albums.
 */
public final class LoadMissingEntryCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final VaultViewModel viewModel;
    public final VaultItem request;

    public LoadMissingEntryCoroutine(VaultViewModel viewModel, VaultItem request, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMissingEntryCoroutine(viewModel, request, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The result of invokeSuspend is ignored and Unit returned. The body only launches work
        // and never suspends itself.
        LoadMissingEntryCoroutine coroutine = (LoadMissingEntryCoroutine) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VaultViewModel viewModel;
        // Rethrows a failure passed in on resume before any work starts.
        ResultKt.throwOnFailure(obj);
        String id = this.request.id;
        viewModel = this.viewModel;
        // Only start loading when the entry is not cached yet.
        if (!((Map) viewModel.albums.getValue()).containsKey(id)) {
            ViewModelScope scope = androidx.lifecycle.U_2.g(viewModel);
            DefaultScheduler defaultScheduler = Dispatchers.DEFAULT;
            // The load runs on the IO dispatcher inside the view model's scope, so it outlives
            // this coroutine but is bound to the view model.
            CoroutineBuilders.launch(scope, IoDispatcher.INSTANCE, null, new ThumbnailLoadContinuation(viewModel, id, null), 2);
        }
        return Unit.INSTANCE;
    }
}
