/*
 * Coroutine body that checks whether the GEMMA embedding model files are downloaded and publishes
 * that Boolean into the view model's getGemmaReady() flow. It runs to completion without
 * suspending, and create() makes a new instance on the same view model for each launch.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import app.embed.EmbeddingModel;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetStateAction2 extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((ResetStateAction2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AssistantViewModel viewModel = this.viewModel;
        MutableStateFlow<Boolean> selectedModelFlow = viewModel.getGemmaReady();
        // Read once per run. Collectors see a new value only when this result differs from the
        // current one, because MutableStateFlow drops equal values.
        Boolean valueOf = viewModel.getModelFiles().isDownloaded(EmbeddingModel.GEMMA);
        selectedModelFlow.getClass();
        selectedModelFlow.setValue(valueOf);
        return Unit.INSTANCE;
    }
}
