/*
 * Starts the background model download through WorkManager when invoked as a no-argument callback.
 * The variant fixed at construction picks the network rule: 0 asks for an unmetered network, and
 * any other value asks for any connected network. Both paths run beforeAction, mark the model
 * busy, enqueue unique work named "model-download" and then set wifiOnlyState to true.
 */
package app.vault2;

import android.app.Application;

import androidx.compose.runtime.MutableState;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.telvoto.app.work.ModelDownloadWorker;

import app.assistant.AssistantViewModel;

import java.util.LinkedHashSet;
import java.util.Set;

public final class EnqueueModelDownloadAction implements Function0<Object> {
   public final int variant;
   /**
    * Runs first on every invoke, before the busy flag is set or anything is enqueued.
    */
   public final Function0<Unit> beforeAction;
   public final AssistantViewModel viewModel;
   /**
    * Set to true after enqueueing in both variants, whatever network type was chosen.
    */
   public final MutableState<Object> wifiOnlyState;

   public EnqueueModelDownloadAction(Function0<Unit> beforeAction, AssistantViewModel viewModel, MutableState<Object> wifiOnlyState, int variant) {
      this.variant = variant;
      this.beforeAction = beforeAction;
      this.viewModel = viewModel;
      this.wifiOnlyState = wifiOnlyState;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      Unit unit = C3.x_2.a;
      MutableState<Object> state = this.wifiOnlyState;
      AssistantViewModel model = this.viewModel;
      Function0<Unit> before = this.beforeAction;
      switch (variant) {
         case 0: {
            // Download only on an unmetered network
            before.invoke();
            // Set before the work is enqueued; nothing in this action resets it.
            model.busy.set(true);
            Application application = model.getApplication();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ModelDownloadWorker.class);
            // An empty set goes into the constraints as the content-trigger list, so the request
            // carries no content triggers.
            LinkedHashSet triggers = new LinkedHashSet<>();
            NetworkType networkType = NetworkType.UNMETERED;
            M2.e_2 networkRequest = new M2.e_2(null);
            Set contentTriggers = D3.r_2.c1(triggers);
            // The arguments match the other branch except the network type and the fourth boolean,
            // which is false here and true there.
            Constraints constraints = D2.WorkJoinsKt.d_2(networkRequest, networkType, false, false, false, false, -1L, -1L, contentTriggers);
            builder.setConstraints(constraints);
            OneTimeWorkRequest request = builder.build();
            // REPLACE cancels work already queued or running under this name and enqueues this
            // request, so repeated invocations leave a single download request.
            WorkManager.getInstance(application).enqueueUniqueWork("model-download", ExistingWorkPolicy.REPLACE, request);
            state.setValue(Boolean.TRUE);
            return unit;
         }
         default: {
            // Download on any connected network
            before.invoke();
            model.busy.set(true);
            Application application = model.getApplication();
            OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ModelDownloadWorker.class);
            LinkedHashSet triggers = new LinkedHashSet<>();
            NetworkType networkType = NetworkType.CONNECTED;
            M2.e_2 networkRequest = new M2.e_2(null);
            Set contentTriggers = D3.r_2.c1(triggers);
            Constraints constraints = D2.WorkJoinsKt.d_2(networkRequest, networkType, false, false, false, true, -1L, -1L, contentTriggers);
            builder.setConstraints(constraints);
            OneTimeWorkRequest request = builder.build();
            WorkManager.getInstance(application).enqueueUniqueWork("model-download", ExistingWorkPolicy.REPLACE, request);
            state.setValue(Boolean.TRUE);
            return unit;
         }
      }
   }
}
