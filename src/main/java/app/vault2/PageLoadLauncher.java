package app.vault2;

import app.assistant.AssistantViewModel;
import app.assistant.ModelInstallTask;

/**
 * Coroutine block that only hands off work. Each run hands a new ModelInstallTask for the same
 * view model and cache key to a scope derived from viewModel.
 */
public final class PageLoadLauncher extends I3.i_2 implements R3.n_2 {
    public final AssistantViewModel viewModel;
    public final String cacheKey;

    public PageLoadLauncher(AssistantViewModel viewModel, String cacheKey, G3.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // The result of this call is discarded, and the block always returns C3.x_2.a.
        b4.x_2.v(androidx.lifecycle.U_2.g(this.viewModel), b4.H_2.a, null, new ModelInstallTask(this.viewModel, this.cacheKey, null), 2);
        return C3.x_2.a;
    }

    @Override
    public final G3.c_2 create(Object value, G3.c_2 continuation) {
        return new PageLoadLauncher(this.viewModel, this.cacheKey, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PageLoadLauncher) create((b4.v_2) value, (G3.c_2) continuation)).invokeSuspend(C3.x_2.a);
    }
}
