/*
 * Paused state for the static AssistantViewModel.pickRandomCandidate, holding a list, a Random, a
 * long seed, the resumed result and the step label; it has no owner and re-enters with null and 0L
 * arguments.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;
import java.util.Random;

public final class ShuffleContinuation extends ContinuationImpl {
   public ArrayList items;
   public Random random;
   public long seed;
   public Object result;
   public int label;

   public ShuffleContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return AssistantViewModel.pickRandomCandidate(null, 0L, null, null, null, this);
   }
}
