/*
 * Paused state of ScreenAction.run: a MutableStateFlow, the last resumed result and a step label;
 * on resume it re-enters run with itself.
 */
package app.assistant;

import app.ui.screen.ScreenAction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionContinuation extends ContinuationImpl {
   public kotlinx.coroutines.flow.MutableStateFlow state;
   public Object result;
   public int label;
   public final ScreenAction owner;

   public ActionContinuation(ScreenAction owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks this call to run as a resume.
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
