/*
 * Continuation for the static AssistantViewModel.loadPhotoItems, storing an ArrayList, the resumed
 * result and the step label, and calling loadPhotoItems again with itself as the coroutine
 * resumes.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class FetchContinuation extends ContinuationImpl {
    public ArrayList list;
    public Object result;
    public int label;
    public final AssistantViewModel owner;

    /**
     * Constructs the continuation bound to its owner.
     */
    public FetchContinuation(AssistantViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume; OR keeps the step number below it.
        this.label |= Integer.MIN_VALUE;
        return AssistantViewModel.loadPhotoItems(this.owner, this);
    }
}
