/*
 * Suspend lambda that starts a load only for an entry the view model does not have yet. It looks
 * up the requested item's id in the map held by albumsState and, if the key is absent, hands the
 * view model's scope, the IO dispatcher and a new ThumbnailLoadContinuation for that id to
 * b4.x_2.v. invokeSuspend never suspends, so invoke runs it directly and returns Unit.
 */
package app.vault2;

import app.vault.VaultItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import java.util.Map;
import kotlin.ResultKt;
import androidx.lifecycle.ViewModelKt;

public final class LoadMissingEntryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VaultViewModel viewModel;
    public final VaultItem request;

    public LoadMissingEntryCoroutine(VaultViewModel viewModel, VaultItem request, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.request = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the given continuation, so each run gets its own
        // coroutine state while sharing the same view model and request.
        return new LoadMissingEntryCoroutine(viewModel, request, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LoadMissingEntryCoroutine coroutine = (LoadMissingEntryCoroutine) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VaultViewModel viewModel;
        // Rethrows if this step was resumed with a failed result instead of continuing.
        ResultKt.throwOnFailure(obj);
        String id = this.request.id;
        viewModel = this.viewModel;
        // Only start loading when the entry is not cached yet.
        if (!((Map) viewModel.albumsState.getValue()).containsKey(id)) {
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            // When the id is already a key nothing is started, so a repeated request for a cached
            // entry costs only the map lookup.
            b4.x_2.v(scope, Dispatchers.getIO(), null, new ThumbnailLoadContinuation(viewModel, id, null), 2);
        }
        return Unit.INSTANCE;
    }
}
