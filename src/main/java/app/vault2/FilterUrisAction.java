/*
 * Coroutine body that imports each given URI through the vault view model's places container and
 * returns, in input order, only the URIs whose import gave a non-null result without throwing.
 * create() copies the URI list and view model into a fresh instance for each run, and invoke()
 * runs it to the end without suspending.
 */
package app.vault2;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FilterUrisAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final List uris;
    public final VaultViewModel viewModel;

    public FilterUrisAction(List list, VaultViewModel vaultViewModel, Continuation continuation) {
        super(2, continuation);
        this.uris = list;
        this.viewModel = vaultViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FilterUrisAction filterUrisAction = new FilterUrisAction(this.uris, this.viewModel, continuation);
        filterUrisAction.scope = obj;
        return filterUrisAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FilterUrisAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any import is tried.
        ResultKt.throwOnFailure(obj);
        VaultViewModel vaultViewModel = this.viewModel;
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = this.uris.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            Uri uri = (Uri) next;
            Object result;
            // A thrown error becomes a Result failure and is treated like null, so one bad URI
            // drops out instead of ending the loop; for [a, b, c] where b throws, the result is
            // [a, c].
            try {
                result = vaultViewModel.container.getPlaces().importFile(uri);
            } catch (Throwable throwable) {
                result = ResultKt.createFailure(throwable);
            }
            if (result instanceof Failure) {
                result = null;
            }
            // Keep only the URIs that resolved without failure.
            if (result != null) {
                arrayList.add(next);
            }
        }
        // The original Uri objects are returned, not the import results, and an empty input gives
        // an empty list.
        return arrayList;
    }
}
