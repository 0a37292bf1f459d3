package app.vault2;

import A3.VaultItem;

public final class FetchResultCoroutine extends I3.i_2 implements R3.n_2 {
    public Object scope;
    public final VaultViewModel source;
    public final VaultItem request;

    public FetchResultCoroutine(VaultViewModel source, VaultItem request, G3.c_2 continuation) {
        super(2, continuation);
        this.source = source;
        this.request = request;
    }

    @Override
    public final G3.c_2 create(Object value, G3.c_2 continuation) {
        FetchResultCoroutine fetchResultCoroutine = new FetchResultCoroutine(this.source, this.request, continuation);
        // The scope value is kept on the new instance so invokeSuspend can read it back.
        fetchResultCoroutine.scope = value;
        return fetchResultCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((FetchResultCoroutine) create((b4.v_2) value, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        b4.v_2 coroutineScope = (b4.v_2) this.scope;
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        VaultViewModel viewModel = this.source;
        VaultItem item = this.request;
        // Any Throwable from fetch is caught here instead of propagating. Either outcome is
        // returned inside a C3.n_2, so callers must inspect the result rather than rely on a
        // throw.
        try {
            outcome = viewModel.container.repository().fetch(item);
        } catch (Throwable error) {
            outcome = E2.C_2.n(error);
        }
        return new C3.n_2(outcome);
    }
}
