/*
 * Three-argument suspending lambda that takes a String and a Boolean and returns a Pair of the
 * Z3.l_2.r0 result for the string and the same flag, completing without suspending.
 */
package app.assistant;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class TrimWithFlag extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public String text;
   public boolean flag;

   public TrimWithFlag(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      String text = (String) p1;
      // Unboxing throws NullPointerException when p2 is null and ClassCastException when it is not
      // a Boolean.
      boolean flag = (Boolean) p2;
      Continuation completion = (Continuation) p3;
      // Each call fills a new instance, so separate calls do not share text or flag.
      TrimWithFlag lambda = new TrimWithFlag(3, completion);
      lambda.text = text;
      lambda.flag = flag;
      return lambda.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      String text = this.text;
      boolean flag = this.flag;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      E2.C_2.J(result);
      String trimmed = Z3.l_2.r0(text).toString();
      Boolean boxedFlag = flag;
      return new kotlin.Pair(trimmed, boxedFlag);
   }
}
