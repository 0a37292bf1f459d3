package app.vault2;

import app.vault.VaultStore;

import java.util.List;

/**
 * Coroutine body that reloads the store index and publishes it to store.items.
 */
public final class RefreshFaceIndexContinuation extends I3.i_2 implements R3.n_2 {
   public final VaultViewModel viewModel;

   public RefreshFaceIndexContinuation(VaultViewModel viewModel, G3.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final G3.c_2 create(Object value, G3.c_2 continuation) {
      return new RefreshFaceIndexContinuation(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      RefreshFaceIndexContinuation task = (RefreshFaceIndexContinuation) this.create((b4.v_2) scope, (G3.c_2) continuation);
      C3.x_2 unit = C3.x_2.a;
      // invokeSuspend runs directly and unit is returned, so the reload completes before invoke
      // returns.
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      E2.C_2.J(result);
      VaultStore store = this.viewModel.container.store();
      // Publish a freshly loaded index to the store's state
      synchronized (store) {
         e4.j0_2 items = store.items;
         // Loading and publishing under one lock keeps two refreshes of this block from
         // interleaving, so an older list can't land after a newer one.
         List list = store.loadIndex();
         items.k(null, list);
      }

      return C3.x_2.a;
   }
}
