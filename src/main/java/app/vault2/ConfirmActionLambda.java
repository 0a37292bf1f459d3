/*
 * Zero-argument callback that passes the photos of a ReviewGroup, with a status string, to a new
 * SaveItemsTask. It hands that task to b4.x_2.v along with a CoroutineScope obtained for the view
 * model. caseId alone picks the status, and invoke then returns Unit.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import app.assistant.SaveItemsTask;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ConfirmActionLambda implements Function0 {
    /**
     * Only 0 gives "confirmed"; any other value, including negatives, falls to default and gives
     * "rejected".
     */
    public final int caseId;
    public final AssistantViewModel viewModel;
    public final ReviewGroup items;

    public ConfirmActionLambda(AssistantViewModel viewModel, ReviewGroup items, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        int id = this.caseId;
        kotlin.Unit unit = C3.x_2.a;
        ReviewGroup items = this.items;
        AssistantViewModel viewModel = this.viewModel;
        switch (id) {
            case 0:
                {
                    List photos = items.photos;
                    // getClass throws NullPointerException when viewModel is null, before a scope
                    // is requested.
                    viewModel.getClass();
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.U_2.g(viewModel);
                    kotlinx.coroutines.CoroutineDispatcher context = b4.H_2.a;
                    // A new task object is built on each call, so invoking this lambda twice
                    // passes the same photo list twice.
                    b4.x_2.v(scope, i4.d_2.f, null, new SaveItemsTask(viewModel, photos, "confirmed", null), 2);
                    return unit;
                }
            default:
                {
                    List photos = items.photos;
                    viewModel.getClass();
                    kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.U_2.g(viewModel);
                    kotlinx.coroutines.CoroutineDispatcher context = b4.H_2.a;
                    b4.x_2.v(scope, i4.d_2.f, null, new SaveItemsTask(viewModel, photos, "rejected", null), 2);
                    return unit;
                }
        }
    }
}
