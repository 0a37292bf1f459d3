/*
 * Coroutine body that sets the light-bar flags of the window holding a view, based on the current
 * route. It finds the Activity from the view's context, picks ModernStatusBarController on API
 * level 35 and up and LegacyStatusBarController below, and applies the same flag to status and
 * navigation bars. It does nothing when the context is not an Activity or the window is null, and
 * returns Unit.
 */
package app.assistant;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import app.ui.screen.LegacyStatusBarController;
import app.ui.window.ModernStatusBarController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StatusBarStyler extends SuspendLambda implements Function2<Object, Object, Object> {
   public final View view;
   public final String route;

   public StatusBarStyler(View view, String route, Continuation completion) {
      super(2, completion);
      this.view = view;
      this.route = route;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new StatusBarStyler(this.view, this.route, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // create ignores the scope; the body runs at once.
      StatusBarStyler styler = (StatusBarStyler) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      styler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      LegacyStatusBarController controller;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      E2.C_2.J(result);
      Context context = this.view.getContext();
      Activity activity;
      // A context that only wraps an Activity, such as a ContextWrapper, fails this test and
      // nothing is styled.
      if (context instanceof Activity) {
         activity = (Activity) context;
      } else {
         activity = null;
      }

      Unit unit = Unit.INSTANCE;
      if (activity != null) {
         Window window = activity.getWindow();
         if (window != null) {
            if (Build.VERSION.SDK_INT >= 35) {
               // The modern controller is assigned to a LegacyStatusBarController variable, so
               // both share the two setters used below.
               controller = new ModernStatusBarController(window);
            } else {
               controller = new LegacyStatusBarController(window);
            }

            // Off for the routes listed in deepLinkRoutes, on elsewhere.
            boolean light = !D3.r_2.m0((Iterable) NavItems.INSTANCE.getDarkRoutes(), this.route);
            controller.setLightStatusBars(light);
            controller.setLightNavigationBars(light);
         }
      }

      return unit;
   }
}
