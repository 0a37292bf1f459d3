/*
 * Paused state of AssistantViewModel.verifyApiKey, keeping a query string, the resumed result and
 * the step label; resuming re-enters verifyApiKey with a null first argument and this object.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TextContinuation extends ContinuationImpl {
   public String query;
   public Object result;
   public int label;
   public final AssistantViewModel owner;

   public TextContinuation(AssistantViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.verifyApiKey(null, this);
   }
}
