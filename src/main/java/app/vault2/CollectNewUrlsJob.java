/*
 * Collects the detail urls of entry and entries and starts loading the ones not requested before
 * for the graph currently in selectedPhoto. invokeSuspend combines entry with entries and keeps
 * the non-null details. Only when a graph is present does it register each url in the view model's
 * pendingKeys. The urls that set did not already hold go to a new FaceThumbnailLoader, started on
 * the view model scope. With no graph nothing is registered, so the same urls stay eligible on a
 * later run.
 */
package app.vault2;

import androidx.lifecycle.ViewModelKt;
import app.memory.graph.LaidOutGraph;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.ArrayList;
import java.util.List;

public final class CollectNewUrlsJob extends I3.i_2 implements Function2<Object, Object, Object> {
    public final PhotoViewModel viewModel;
    public final List entries;
    public final MenuEntry entry;

    public CollectNewUrlsJob(PhotoViewModel viewModel, List entries, MenuEntry entry, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.entries = entries;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CollectNewUrlsJob(viewModel, entries, entry, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CollectNewUrlsJob job = (CollectNewUrlsJob) create((CoroutineScope) scope, (Continuation) completion);
        Object unit = C3.x_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        E2.C_2.J(result);
        ArrayList allEntries = D3.r_2.I0(app.photos.B_2.M(entry), entries);
        ArrayList<String> urls = new ArrayList<>();
        for (MenuEntry item : (ArrayList<MenuEntry>) allEntries) {
            String url = item.getDetail();
            if (url != null) {
                urls.add(url);
            }
        }
        PhotoViewModel model = viewModel;
        // The graph is read once here and handed to the loader, so a later change of selectedPhoto
        // does not affect this batch.
        LaidOutGraph graph = (LaidOutGraph) model.selectedPhoto.getValue();
        if (graph != null) {
            // Keep only the urls that were not requested before.
            ArrayList<String> newUrls = new ArrayList<>();
            for (String url : urls) {
                // add returns false for a url already in pendingKeys, so repeats inside one batch
                // are dropped too: urls [a, b, a] with an empty set give newUrls [a, b].
                if (model.pendingKeys.add(url)) {
                    newUrls.add(url);
                }
            }
            // When every url was already pending, no loader is started.
            if (!newUrls.isEmpty()) {
                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                b4.x_2.v(scope, i4.d_2.f, null, new FaceThumbnailLoader(model, newUrls, graph, null), 2);
            }
        }
        return C3.x_2.a;
    }
}
