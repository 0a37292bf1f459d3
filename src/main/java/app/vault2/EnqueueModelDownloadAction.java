package app.vault2;

import android.app.Application;

import com.telvoto.app.work.ModelDownloadWorker;

import app.assistant.AssistantViewModel;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Action that runs beforeAction, sets the settings flag, enqueues ModelDownloadWorker under the
 * unique name "model-download", then sets the state to true. The two variants differ only in
 * network type and one boolean constraint flag.
 */
public final class EnqueueModelDownloadAction implements R3.a_2 {
   public final int variant;
   public final R3.a_2 beforeAction;
   public final AssistantViewModel viewModel;
   public final f0.X wifiOnlyState;

   public EnqueueModelDownloadAction(R3.a_2 beforeAction, AssistantViewModel viewModel, f0.X wifiOnlyState, int variant) {
      this.variant = variant;
      this.beforeAction = beforeAction;
      this.viewModel = viewModel;
      this.wifiOnlyState = wifiOnlyState;
   }

   @Override
   public final Object invoke() {
      int variant = this.variant;
      C3.x_2 unit = C3.x_2.a;
      f0.X state = this.wifiOnlyState;
      AssistantViewModel model = this.viewModel;
      R3.a_2 before = this.beforeAction;
      switch (variant) {
         case 0: {
            // Download only on an unmetered network
            before.invoke();
            model.settings.set(true);
            Application application = model.e();
            D2.A_2 builder = new D2.A_2(ModelDownloadWorker.class);
            // No content triggers are set.
            LinkedHashSet triggers = new LinkedHashSet<>();
            D2.z_2 networkType = D2.z_2.UNMETERED;
            M2.e_2 networkRequest = new M2.e_2(null);
            Set contentTriggers = D3.r_2.c1(triggers);
            D2.d_2 constraints = new D2.d_2(networkRequest, networkType, false, false, false, false, -1L, -1L, contentTriggers);
            ((L2.s_2) builder.c).j = constraints;
            D2.B_2 request = builder.c();
            // The unique name with REPLACE keeps at most one download request, so enqueuing again
            // replaces the earlier one.
            E2.A_2.M(application).r("model-download", D2.l_2.REPLACE, request);
            // Set only after the request has been enqueued.
            state.setValue(Boolean.TRUE);
            return unit;
         }
         default: {
            // Download on any connected network
            before.invoke();
            model.settings.set(true);
            Application application = model.e();
            D2.A_2 builder = new D2.A_2(ModelDownloadWorker.class);
            LinkedHashSet triggers = new LinkedHashSet<>();
            D2.z_2 networkType = D2.z_2.CONNECTED;
            M2.e_2 networkRequest = new M2.e_2(null);
            Set contentTriggers = D3.r_2.c1(triggers);
            D2.d_2 constraints = new D2.d_2(networkRequest, networkType, false, false, false, true, -1L, -1L, contentTriggers);
            ((L2.s_2) builder.c).j = constraints;
            D2.B_2 request = builder.c();
            E2.A_2.M(application).r("model-download", D2.l_2.REPLACE, request);
            // Both variants leave the state true after enqueuing.
            state.setValue(Boolean.TRUE);
            return unit;
         }
      }
   }
}
