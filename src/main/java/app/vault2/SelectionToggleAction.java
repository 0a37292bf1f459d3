/*
 * Click action that updates a Set of face ids for one PersonMatch. The selected flag picks
 * D3.K_2.W when true and D3.K_2.Z when false, each applied to the current set and item.id, and the
 * returned LinkedHashSet becomes the new state value.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionToggleAction implements Function0 {
    public final boolean selected;
    public final PersonMatch item;
    public final MutableState selection;

    public SelectionToggleAction(boolean selected, PersonMatch item, MutableState stateHolder) {
        this.selected = selected;
        this.item = item;
        this.selection = stateHolder;
    }

    @Override
    public final Object invoke() {
        long faceId = item.id;
        LinkedHashSet set;
        if (selected) {
            List relations = FamilyHelpers.relations;
            set = D3.K_2.W((Set) selection.getValue(), faceId);
        } else {
            List relations = FamilyHelpers.relations;
            set = D3.K_2.Z((Set) selection.getValue(), faceId);
        }
        selection.setValue(set);
        return Unit.INSTANCE;
    }
}
