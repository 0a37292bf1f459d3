/*
 * Turns a photo id into a tap handler that starts a background job on Dispatchers.IO in the view
 * model's own scope, then does UI work right away without waiting for that job: kind 0 sets a
 * MutableState to false, and other kinds run a caller-supplied callback.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import app.assistant.AssistantViewModel;
import app.assistant.PhotoLoadContinuation;
import app.assistant.WaitForSyncTask;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Click handler that starts an IO job in the view model's scope. Kind 0 expects a
 * MutableState argument, and any other kind expects a Function0.
 */
public final class ClickAction implements Function0<Object> {
    public final int kind;
    public final AssistantViewModel viewModel;
    public final long photoId;
    public final Object argument;

    public ClickAction(AssistantViewModel assistantViewModel, long photoId, Object argument, int kind) {
        this.kind = kind;
        this.viewModel = assistantViewModel;
        this.photoId = photoId;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                {
                    MutableState visible = (MutableState) argument;
                    AssistantViewModel assistantViewModel = this.viewModel;
                    // getClass() throws NullPointerException for a null view model before any
                    // scope lookup or launch.
                    assistantViewModel.getClass();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(assistantViewModel);
                    // The same PhotoLoadContinuation that SaveDateAction launches, except that the
                    // slot where SaveDateAction puts its formatted date is null here.
                    BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PhotoLoadContinuation(photoId, null, null, assistantViewModel));
                    // Runs as soon as launch returns, so the state turns false whether or not the
                    // IO job has finished.
                    visible.setValue(Boolean.FALSE);
                    return result;
                }
            default:
                {
                    Function0<?> callback = (Function0<?>) argument;
                    AssistantViewModel assistantViewModel = this.viewModel;
                    assistantViewModel.getClass();
                    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(assistantViewModel);
                    BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WaitForSyncTask(assistantViewModel, photoId, null));
                    // The callback runs on the calling thread right after WaitForSyncTask is
                    // scheduled, not after it completes.
                    callback.invoke();
                    return result;
                }
        }
    }
}
