/*
 * Starts a photo reload for photoId on the assistant view model's scope when invoked. It hands
 * PhotoReloadContinuation the id, the view model, and either task or null.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import app.assistant.AssistantViewModel;
import app.assistant.PhotoReloadContinuation;
import kotlin.jvm.functions.Function0;

public final class ViewModelPostAction implements Function0<Object> {
    public final AssistantViewModel viewModel;
    public final long photoId;
    public final boolean clear;
    public final String task;

    public ViewModelPostAction(AssistantViewModel viewModel, long photoId, boolean clear, String task) {
        this.viewModel = viewModel;
        this.photoId = photoId;
        this.clear = clear;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        // With clear set the task is dropped: clear = true and task = "x" give null, while clear =
        // false gives "x".
        String pendingTask = clear ? null : task;
        AssistantViewModel model = viewModel;
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(model);
        b4.x_2.v(scope, i4.d_2.f, null, new PhotoReloadContinuation(photoId, null, pendingTask, model), 2);
        return C3.x_2.a;
    }
}
