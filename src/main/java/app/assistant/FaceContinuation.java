/*
 * Suspended-call state for FaceCollector.emit, holding the resumed result and the step label and
 * re-entering emit with itself when resumed.
 */
package app.assistant;

import app.face.FaceCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FaceContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final FaceCollector owner;

   public FaceContinuation(FaceCollector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE sets only the sign bit, leaving the step number in the lower bits
      // intact.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
