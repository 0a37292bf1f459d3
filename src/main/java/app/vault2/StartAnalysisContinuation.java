/*
 * Starts the pending-items loader when SyncGate reports busy, as a coroutine body bound to a
 * VaultViewModel. The launch is not awaited, so invokeSuspend returns right after starting the
 * loader or after doing nothing.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StartAnalysisContinuation extends I3.i_2 implements Function2<Object, Object, Object> {
   public final VaultViewModel viewModel;

   public StartAnalysisContinuation(VaultViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StartAnalysisContinuation(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      StartAnalysisContinuation task = (StartAnalysisContinuation) this.create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
      kotlin.Unit unit = C3.x_2.a;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      E2.C_2.J(result);
      // When SyncGate is not busy, no work is started.
      if (SyncGate.isBusy()) {
         VaultViewModel model = this.viewModel;
         // The view model's own scope is used, so the launched loader is cancelled once the view
         // model is cleared.
         kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(model);
         // Load pending items on the background dispatcher
         b4.x_2.v(scope, i4.d_2.f, null, new PendingItemsLoader(model), 2);
      }

      return C3.x_2.a;
   }
}
