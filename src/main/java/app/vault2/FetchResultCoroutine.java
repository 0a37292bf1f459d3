/*
 * Runs a one-shot export of a VaultItem through the view model's container and wraps the outcome
 * in C3.n_2 instead of letting exceptions escape. create copies source and request into a new
 * instance and stores the coroutine scope in scope. invoke calls create and then invokeSuspend.
 */
package app.vault2;

import app.vault.VaultItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class FetchResultCoroutine extends I3.i_2 implements Function2<Object, Object, Object> {
    public Object scope;
    public final VaultViewModel source;
    public final VaultItem request;

    public FetchResultCoroutine(VaultViewModel source, VaultItem request, Continuation continuation) {
        super(2, continuation);
        this.source = source;
        this.request = request;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FetchResultCoroutine fetchResultCoroutine = new FetchResultCoroutine(this.source, this.request, continuation);
        fetchResultCoroutine.scope = value;
        return fetchResultCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FetchResultCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        VaultViewModel viewModel = this.source;
        VaultItem item = this.request;
        // Any Throwable from getPlaces or exportItem is caught and turned into a value by
        // E2.C_2.n. The caller therefore always gets a C3.n_2 holding either the export result or
        // that value.
        try {
            outcome = viewModel.container.getPlaces().exportItem(item);
        } catch (Throwable error) {
            outcome = E2.C_2.n(error);
        }
        return new C3.n_2(outcome);
    }
}
