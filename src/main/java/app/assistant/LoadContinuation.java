/*
 * State kept while LibraryFrames.buildLibraryStats is paused for the owning AssistantViewModel:
 * two lists named items and pending, the resumed result and the step label; a resume re-enters
 * buildLibraryStats with this object.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class LoadContinuation extends ContinuationImpl {
   public List items;
   public List pending;
   public Object result;
   public int label;
   public final AssistantViewModel owner;

   public LoadContinuation(AssistantViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return LibraryFrames.buildLibraryStats(this.owner, this);
   }
}
