/*
 * No-argument actions bound to an AssistantViewModel, chosen by kind: kinds 0 and 4 schedule
 * indexing, 1 builds a PhotoSearch, 2 reads the device-location enabled state, 3 starts a
 * DeleteTask, 5 turns analyze-anytime off and every other kind turns it on. Kinds 1 and 2 return
 * their value; the rest return Unit.
 */
package app.assistant;

import ai.agent.PhotoSearch;
import androidx.lifecycle.ViewModelKt;
import app.data.AppContainer;
import com.telvoto.app.MemoryApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
         // The cast throws ClassCastException unless the Application is a MemoryApp; the same
         // holds for kind 4.
         case 0:
            ((MemoryApp) viewModel.getApplication()).scheduleIndexing();
            return unit;
         case 1: {
            AppContainer container = viewModel.getContainer();
            return new PhotoSearch(viewModel.getApplication(), container);
         }
         case 2:
            return viewModel.getContainer().getDeviceLocation().getEnabledState().getValue();
         case 3: {
            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            // The task goes to b4.x_2.v together with the view-model scope and i4.d_2.f, and Unit
            // is returned right after that call.
            b4.x_2.v(scope, i4.d_2.f, null, new DeleteTask(viewModel, null), 2);
            return unit;
         }
         case 4:
            ((MemoryApp) viewModel.getApplication()).scheduleIndexing();
            return unit;
         case 5:
            viewModel.setAnalyzeAnytime(false);
            return unit;
         default:
            viewModel.setAnalyzeAnytime(true);
            return unit;
      }
   }
}
