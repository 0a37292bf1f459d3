/*
 * Wraps a SuggestionView as a click handler that reads its two ids when clicked and launches a
 * background task for that pair without waiting for it.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import app.assistant.AssistantViewModel;
import app.assistant.EmbeddingMergeTask;
import app.assistant.ReindexRange;
import app.photo.SuggestionView;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts an IO job for range.getA() and range.getB() in the view model's scope. Kind 0 merges,
 * and any other kind reindexes.
 */
public final class RangeAction implements Function0<Object> {
    public final int kind;
    public final AssistantViewModel viewModel;
    public final SuggestionView range;

    public RangeAction(AssistantViewModel assistantViewModel, SuggestionView suggestionView, int kind) {
        this.kind = kind;
        this.viewModel = assistantViewModel;
        this.range = suggestionView;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        SuggestionView range = this.range;
        if (kind == 0) {
            // getA() and getB() are read when invoke() runs, not when the action is built, so the
            // pair is whatever the SuggestionView holds at that moment.
            long personA = range.getA();
            long personB = range.getB();
            AssistantViewModel assistantViewModel = this.viewModel;
            // getClass() throws NullPointerException for a null view model before the scope is
            // looked up.
            assistantViewModel.getClass();
            CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(assistantViewModel);
            // launch returns at once; the returned Job is discarded and Unit goes back to the
            // caller.
            BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EmbeddingMergeTask(assistantViewModel, personA, personB, null));
            return result;
        }
        // Any kind other than 0 reaches this path, and the same pair goes to ReindexRange in the
        // same order.
        long personA = range.getA();
        long personB = range.getB();
        AssistantViewModel assistantViewModel = this.viewModel;
        assistantViewModel.getClass();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(assistantViewModel);
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ReindexRange(assistantViewModel, personA, personB, null));
        return result;
    }
}
