/*
 * Click action that hands the current selection to the store and then reports the clicked photo.
 * Each selection entry is a Pair whose second element is an iterable of GridPhoto. These go
 * through D3.w_2.d0 into one list, each photo becomes a (mediaId, uri) Pair, and the result goes
 * to setPhotoCountRecent.
 */
package app.vault2;

import androidx.compose.runtime.State;
import java.util.ArrayList;
import java.util.List;

import app.assistant.AssistantViewModel;
import app.photo.GridPhoto;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionSyncAction implements Function0 {
    public final AssistantViewModel store;
    public final Function1 onDone;
    public final GridPhoto item;
    public final State selectionState;

    public SelectionSyncAction(AssistantViewModel store, Function1 onDone, GridPhoto item, State selectionStateProvider) {
        this.store = store;
        this.onDone = onDone;
        this.item = item;
        this.selectionState = selectionStateProvider;
    }

    @Override
    public final Object invoke() {
        Iterable iterable = (List) this.selectionState.getValue();
        ArrayList destination = new ArrayList();
        for (Pair element : (Iterable<Pair>) iterable) {
            D3.w_2.d0((Iterable) element.getSecond(), destination);
        }
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(destination, 10));
        for (GridPhoto photo : (ArrayList<GridPhoto>) destination) {
            items.add(new Pair(photo.getMediaId(), photo.getUri()));
        }
        AssistantViewModel storeVar = this.store;
        storeVar.setPhotoCountRecent(items);
        // onDone runs after the store update and receives the clicked item's media id rather than
        // the selection.
        onDone.invoke(item.getMediaId());
        return Unit.INSTANCE;
    }
}
