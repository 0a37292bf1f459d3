/*
 * A one-shot coroutine body that hands a new ModelInstallTask for viewModel and cacheKey to
 * b4.x_2.v and then returns without waiting on any result from it. invoke makes a fresh instance
 * via create and runs invokeSuspend on it.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import app.assistant.ModelInstallTask;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class PageLoadLauncher extends I3.i_2 implements Function2<Object, Object, Object> {
    public final AssistantViewModel viewModel;
    public final String cacheKey;

    public PageLoadLauncher(AssistantViewModel viewModel, String cacheKey, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.cacheKey = cacheKey;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        // The task is given a null continuation. cacheKey passes through unchanged, so a null or
        // repeated key reaches ModelInstallTask as it is.
        b4.x_2.v(androidx.lifecycle.U_2.g(this.viewModel), b4.H_2.a, null, new ModelInstallTask(this.viewModel, this.cacheKey, null), 2);
        return C3.x_2.a;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageLoadLauncher(this.viewModel, this.cacheKey, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PageLoadLauncher) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(C3.x_2.a);
    }
}
