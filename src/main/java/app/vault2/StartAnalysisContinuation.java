package app.vault2;

/**
 * Coroutine that starts PendingItemsLoader in the view model's scope when AnalysisGate.isBusy()
 * returns true.
 */
public final class StartAnalysisContinuation extends I3.i_2 implements R3.n_2 {
   public final VaultViewModel viewModel;

   public StartAnalysisContinuation(VaultViewModel viewModel, G3.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final G3.c_2 create(Object value, G3.c_2 continuation) {
      return new StartAnalysisContinuation(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      StartAnalysisContinuation task = (StartAnalysisContinuation) this.create((b4.v_2) scope, (G3.c_2) continuation);
      C3.x_2 unit = C3.x_2.a;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      E2.C_2.J(result);
      // When isBusy() is false, nothing is launched and the method returns at once.
      if (AnalysisGate.isBusy()) {
         VaultViewModel model = this.viewModel;
         Z1.a_2 scope = androidx.lifecycle.U_2.g(model);
         // Load pending items on the background dispatcher
         b4.x_2.v(scope, i4.d_2.f, null, new PendingItemsLoader(model, null), 2);
      }

      return C3.x_2.a;
   }
}
