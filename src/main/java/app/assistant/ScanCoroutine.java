/*
 * Coroutine body for LabViewModel that walks EmbeddingModel.labModels and downloads each model the
 * model manager reports as missing. Each download is bracketed by updateModel calls: a starting
 * state, then a done state or an error state with a reason. The work runs inline, one model at a
 * time, without suspending, and already-downloaded models are left untouched.
 */
package app.assistant;

import app.embed.EmbeddingModel;
import app.lambda.SectionRecompose;
import app.storage.TaggedHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final LabViewModel owner;

   public ScanCoroutine(LabViewModel owner, Continuation completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ScanCoroutine(this.owner, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // create ignores the scope argument; the body runs at once and Unit is returned.
      ScanCoroutine scan = (ScanCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      scan.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      LabViewModel viewModel = this.owner;
      // The manager is read once and serves both the isDownloaded check and the download.
      TaggedHolder manager = viewModel.getModelManager();
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      E2.C_2.J(result);
      EmbeddingModel.Companion.getClass();
      Iterator models = EmbeddingModel.labModels().iterator();

      // Downloads every model that is not on the device yet, reporting progress and failures.
      while (models.hasNext()) {
         EmbeddingModel model = (EmbeddingModel) models.next();
         if (!manager.isDownloaded(model)) {
            viewModel.updateModel(model, new ModelState(false, 0.0F, null));

            try {
               manager.download(model, new SectionRecompose(viewModel, model, 2));
               viewModel.updateModel(model, new ModelState(true, null, null));
            } catch (Exception error) {
               String message = error.getMessage();
               String reason = message;
               // Example: an IOException with a null message is reported as IOException.
               if (message == null) {
                  reason = error.getClass().getSimpleName();
               }

               viewModel.updateModel(model, new ModelState(false, null, reason));
            }
         }
      }

      return Unit.INSTANCE;
   }
}
