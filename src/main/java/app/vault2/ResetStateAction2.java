package app.vault2;

import app.assistant.AssistantViewModel;
import app.embed.EmbeddingModel;
import continuations.Continuation;
import errors.ResultUtils;
import flows.StateValue;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.VoidResult;
import scopes.CoroutineScope;
import suspending.SuspendLambda;

/**
 * Coroutine body that writes into selectedModelFlow whether weatherSource supports
 * EmbeddingModel.GEMMA.
 */
public final class ResetStateAction2 extends SuspendLambda implements Function2 {
    public final AssistantViewModel viewModel;

    public ResetStateAction2(AssistantViewModel assistantViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = assistantViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateAction2(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateAction2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(VoidResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any state is touched.
        ResultUtils.throwOnFailure(obj);
        AssistantViewModel viewModel = this.viewModel;
        StateValue selectedModelFlow = viewModel.selectedModelFlow;
        Boolean valueOf = viewModel.weatherSource.supports(EmbeddingModel.GEMMA);
        selectedModelFlow.getClass();
        // The value is written unconditionally, so a false result replaces an earlier true one.
        // The body never suspends.
        selectedModelFlow.set(null, valueOf);
        return VoidResult.INSTANCE;
    }
}
