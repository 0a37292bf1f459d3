/*
 * Reloads the places store's index and publishes it as the store's current list, as a coroutine
 * body bound to a VaultViewModel. create makes a fresh copy for each launch. invoke calls
 * invokeSuspend directly, and since that body has no suspension point, the reload is done before
 * invoke returns.
 */
package app.vault2;

import app.vault.VaultStore;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class RefreshFaceIndexContinuation extends I3.i_2 implements Function2<Object, Object, Object> {
   public final VaultViewModel viewModel;

   public RefreshFaceIndexContinuation(VaultViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new RefreshFaceIndexContinuation(this.viewModel, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      RefreshFaceIndexContinuation task = (RefreshFaceIndexContinuation) this.create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
      kotlin.Unit unit = C3.x_2.a;
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      E2.C_2.J(result);
      // The store is looked up from the container on each run. The lock below keeps the load and
      // the publish together against other code that synchronizes on the same store.
      VaultStore store = this.viewModel.container.getPlaces();
      // Publish a freshly loaded index to the store's state
      synchronized (store) {
         kotlinx.coroutines.flow.MutableStateFlow items = store.items;
         List list = store.loadIndex();
         items.setValue(list);
      }

      return C3.x_2.a;
   }
}
