/*
 * Continuation for LibraryFrames.reloadLibrarySize that re-enters it on resume and wraps any
 * finished value in C3.n_2 before returning it.
 */
package app.assistant;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AssistantViewModel owner;

   public ResultContinuation(AssistantViewModel owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      Object value = LibraryFrames.reloadLibrarySize(this.owner, this);
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // The suspension marker must go back unwrapped so the caller still sees that the call
      // paused.
      if (value == suspended) {
         return value;
      } else {
         // Boxes the finished value.
         C3.n_2 boxed = new C3.n_2(value);
         return boxed;
      }
   }
}
