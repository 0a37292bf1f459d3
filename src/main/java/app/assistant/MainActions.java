package app.assistant;

import ai.agent.PhotoSearch;
import app.data.AppContainer;
import app.places.LandmarkStore;
import com.telvoto.app.MemoryApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Parameterless actions bound to the view model, chosen by kind.
 */
public final class MainActions implements Function0 {
   public final int kind;
   public final AssistantViewModel owner;

   public MainActions(AssistantViewModel owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      AssistantViewModel viewModel = this.owner;
      switch (kind) {
         // Kinds 0 and 4 do the same thing.
         case 0:
            ((MemoryApp) viewModel.getApplication()).scheduleIndexing();
            return unit;
         case 1: {
            AppContainer container = viewModel.container;
            // The kind 2 action passed in gives the search the device-location enabled state each
            // time it is invoked.
            return new PhotoSearch(container.database, (LandmarkStore) container.landmarkStore.getValue(),
                    new QueryLookup(viewModel, null), new MainActions(viewModel, 2));
         }
         case 2:
            return (Boolean) ((e4.j0_2) viewModel.container.deviceLocation.enabledState).getValue();
         case 3: {
            Z1.a_2 scope = androidx.lifecycle.U_2.g(viewModel);
            i4.e_2 dispatcher = b4.H_2.a;
            // DeleteTask runs in the view model's scope, so it stops when that scope is cancelled.
            b4.x_2.v(scope, i4.d_2.f, null, new DeleteTask(viewModel, null), 2);
            return unit;
         }
         case 4:
            ((MemoryApp) viewModel.getApplication()).scheduleIndexing();
            return unit;
         case 5:
            viewModel.setAnalyzeAnytime(false);
            return unit;
         // Every kind of 6 or more turns analyze-anytime on.
         default:
            viewModel.setAnalyzeAnytime(true);
            return unit;
      }
   }
}
