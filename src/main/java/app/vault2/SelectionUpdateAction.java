/*
 * One click action class for four selection updates, chosen by kind. param1 must be a String for
 * 0, a ReviewGroup for 1, a PhotoEntity for 2 and a ConceptMatch otherwise, or the cast fails.
 * Every branch writes a new value into selection and returns Unit.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import java.util.List;
import java.util.Set;

import app.photo.PhotoEntity;
import app.vault.ConceptMatch;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionUpdateAction implements Function0 {
    public final int kind;
    public final Object param1;
    public final MutableState selection;

    public SelectionUpdateAction(Object source, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.param1 = source;
        this.selection = stateHolder;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                String query = (String) param1;
                List relations = FamilyHelpersKt.getRelations();
                // Here selection holds the query String, not a Set, so the state passed in must
                // match the kind.
                selection.setValue(query);
                return unit;
            }
            case 1: {
                // Applies D3.K_2.Z with the group key without checking membership first.
                selection.setValue(D3.K_2.Z((Set) selection.getValue(), ((ReviewGroup) param1).getKey()));
                return unit;
            }
            case 2: {
                Set current = (Set) selection.getValue();
                long id = ((PhotoEntity) param1).getMediaId();
                MutableState selectionState = selection;
                // The id is boxed to Long so it can match elements of the Set; an id already
                // present goes through D3.K_2.W, an absent one through D3.K_2.Z.
                if (current.contains(Long.valueOf(id))) {
                    selectionState.setValue(D3.K_2.W((Set) selection.getValue(), Long.valueOf(id)));
                } else {
                    selectionState.setValue(D3.K_2.Z((Set) selection.getValue(), Long.valueOf(id)));
                }
                return unit;
            }
            default: {
                Set current = (Set) selection.getValue();
                PhotoEntity item = ((ConceptMatch) param1).item;
                long id = item.getMediaId();
                MutableState selectionState = selection;
                if (current.contains(Long.valueOf(item.getMediaId()))) {
                    selectionState.setValue(D3.K_2.W((Set) selection.getValue(), Long.valueOf(id)));
                } else {
                    selectionState.setValue(D3.K_2.Z((Set) selection.getValue(), Long.valueOf(id)));
                }
                return unit;
            }
        }
    }
}
