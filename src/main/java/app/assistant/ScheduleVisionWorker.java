/*
 * Coroutine body that queues the vision work for an AssistantViewModel's Application, taking one
 * path when MaintenanceHelper.isPlugged is true and another when it is false. It runs without
 * suspending and always returns Unit.
 */
package app.assistant;

import android.app.Application;
import androidx.work.ExistingWorkPolicy;
import app.db.query.MaintenanceHelper;
import com.telvoto.app.work.VisionWorker;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ScheduleVisionWorker extends SuspendLambda implements Function2<Object, Object, Object> {
   public final AssistantViewModel owner;

   public ScheduleVisionWorker(AssistantViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ScheduleVisionWorker(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // create ignores the scope; invoke runs the body once and returns Unit.
      ScheduleVisionWorker worker = (ScheduleVisionWorker) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      worker.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      E2.C_2.J(result);
      Application app = this.owner.getApplication();
      if (MaintenanceHelper.isPlugged(app)) {
         // Plugged-in path: only the Application is passed on.
         MaintenanceHelper.enqueueVisionIfIdle(app);
      } else {
         ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
         // Otherwise ANALYSIS_GATE, the Application, REPLACE and 2 go to enqueueVisionWork;
         // REPLACE is the WorkManager policy that cancels pending unique work of the same name and
         // enqueues the new one.
         MaintenanceHelper.enqueueVisionWork(VisionWorker.ANALYSIS_GATE, app, policy, 2);
      }

      return Unit.INSTANCE;
   }
}
