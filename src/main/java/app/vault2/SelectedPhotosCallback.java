/*
 * Builds the list of chosen items and passes it to onSelect as pairs of a PhotoEntity and a
 * PhotoMeta or null. items is read as a List and filtered to elements whose media id is in the
 * selectedIds set. caseIndex 0 reads PhotoEntity elements and pairs each with null. Any other
 * value reads ConceptMatch elements and pairs each item with its kind. Output keeps the order of
 * items.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.photo.PhotoEntity;
import app.vault.ConceptMatch;
import app.vault.PhotoMeta;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectedPhotosCallback implements Function0<Object> {
    public final int caseIndex;
    public final Function1 onSelect;
    public final State items;
    public final MutableState selectedIds;

    public SelectedPhotosCallback(Function1 onSelect, State items, MutableState selectedIds, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onSelect = onSelect;
        this.items = items;
        this.selectedIds = selectedIds;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                {
                    // Unlike the default case, this one has no fallback for a null list.
                    Iterable photos = (List) items.getValue();
                    ArrayList<PhotoEntity> selected = new ArrayList<>();
                    for (Object element : photos) {
                        PhotoEntity photo = (PhotoEntity) element;
                        // For items [p1, p2, p3] with media ids 1, 2, 3 and selectedIds {3, 1},
                        // selected becomes [p1, p3], in list order rather than set order.
                        if (((Set) selectedIds.getValue()).contains(photo.getMediaId())) {
                            selected.add(photo);
                        }
                    }
                    ArrayList<kotlin.Pair> pairs = new ArrayList<>(D3.s_2.b0(selected, 10));
                    for (PhotoEntity photo : selected) {
                        pairs.add(new kotlin.Pair(photo, null));
                    }
                    onSelect.invoke(pairs);
                    break;
                }
            default:
                {
                    Iterable matches = (List) items.getValue();
                    // A null list is not iterated directly; D3.y_2.c is iterated in its place.
                    Iterable source = matches == null ? D3.y_2.c : matches;
                    ArrayList<ConceptMatch> selected = new ArrayList<>();
                    for (Object element : source) {
                        ConceptMatch match = (ConceptMatch) element;
                        if (((Set) selectedIds.getValue()).contains(match.item.getMediaId())) {
                            selected.add(match);
                        }
                    }
                    ArrayList<kotlin.Pair> pairs = new ArrayList<>(D3.s_2.b0(selected, 10));
                    for (ConceptMatch match : selected) {
                        PhotoEntity item = match.item;
                        PhotoMeta kind = match.kind;
                        // Each pair carries the match's kind as its second value, where case 0
                        // puts null.
                        pairs.add(new kotlin.Pair(item, kind));
                    }
                    onSelect.invoke(pairs);
                    break;
                }
        }
        return C3.x_2.a;
    }
}
