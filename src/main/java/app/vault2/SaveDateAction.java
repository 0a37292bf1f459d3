/*
 * Click handler that turns two text fields into a zero-padded "NN-NN" string and launches
 * PhotoLoadContinuation on Dispatchers.IO with that string for the stored photo. It then sets
 * dialogVisible to false. PageContentLambda remembers one instance per view model and photo id.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import app.assistant.AssistantViewModel;
import app.assistant.PhotoLoadContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import java.util.Arrays;
import java.util.Locale;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SaveDateAction implements Function0<Object> {
    public final AssistantViewModel viewModel;
    public final long photoId;
    public final MutableState firstPart;
    public final MutableState secondPart;
    public final MutableState dialogVisible;

    public SaveDateAction(AssistantViewModel assistantViewModel, long photoId, MutableState firstPart, MutableState secondPart, MutableState dialogVisible) {
        this.viewModel = assistantViewModel;
        this.photoId = photoId;
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        // Each part is parsed as an int and padded to two digits with Locale.ROOT: "3" and "7"
        // give "03-07", and "123" stays "123". Non-numeric or null text makes parseInt throw, so
        // nothing is launched and dialogVisible is left unchanged.
        String date = String.format(Locale.ROOT, "%02d-%02d",
                Arrays.copyOf(new Object[]{Integer.valueOf(Integer.parseInt((String) this.firstPart.getValue())),
                Integer.valueOf(Integer.parseInt((String) this.secondPart.getValue()))}, 2));
        AssistantViewModel assistantViewModel = this.viewModel;
        assistantViewModel.getClass();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(assistantViewModel);
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PhotoLoadContinuation(this.photoId, null, date, assistantViewModel));
        this.dialogVisible.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
