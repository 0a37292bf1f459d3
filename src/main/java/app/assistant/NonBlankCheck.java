/*
 * Suspending String check that completes without suspending: each invoke makes a new instance
 * holding the string and runs its body at once, returning a Boolean.
 */
package app.assistant;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NonBlankCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create before the body runs; read back as a String.
    */
   public Object text;

   public NonBlankCheck(int arity, Continuation continuation) {
      super(arity, continuation);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      NonBlankCheck check = new NonBlankCheck(2, completion);
      check.text = value;
      return check;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // p1 must be a String or the cast throws ClassCastException; a fresh instance keeps calls
      // from sharing text.
      NonBlankCheck check = (NonBlankCheck) this.create((String) p1, (Continuation) p2);
      return check.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String text = (String) this.text;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      E2.C_2.J(result);
      // True when the trimmed text holds no line break.
      String trimmed = Z3.l_2.r0(text).toString();
      return !Z3.l_2.N(trimmed, '\n');
   }
}
