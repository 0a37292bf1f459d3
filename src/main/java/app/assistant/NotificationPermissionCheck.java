/*
 * Coroutine body that may ask for the POST_NOTIFICATIONS permission through an
 * ActivityResultLauncher. It reads a notifications flag from the private asked SharedPreferences
 * file and runs once, without suspending, each time it is invoked with a scope.
 */
package app.assistant;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotificationPermissionCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final ActivityResultLauncher msg;

   public NotificationPermissionCheck(Context context, ActivityResultLauncher msg, Continuation completion) {
      super(2, completion);
      this.context = context;
      this.msg = msg;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new NotificationPermissionCheck(this.context, this.msg, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // create ignores the scope; Unit is returned whatever the body yields.
      NotificationPermissionCheck check = (NotificationPermissionCheck) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      check.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      E2.C_2.J(result);
      Context context = this.context;
      // Mode 0 is Context.MODE_PRIVATE; a missing notifications key reads as false, so with a
      // nonzero u1.z_2.d result a first run reaches launch.
      SharedPreferences prefs = context.getSharedPreferences("asked", 0);
      // Requests only while the permission is missing and not yet asked for.
      if (u1.z_2.d(context, "android.permission.POST_NOTIFICATIONS") != 0
              && !prefs.getBoolean("notifications", false)) {
         // This method does not write the notifications flag, so every run with both conditions
         // true launches again.
         this.msg.launch("android.permission.POST_NOTIFICATIONS");
      }
      return Unit.INSTANCE;
   }
}
