/*
 * Moves to an earlier breadcrumb through GalaxyScreenKt.selectBreadcrumb. Id 1 goes to index 0,
 * while id 0 and any other id go to the second-to-last index of the current item list.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import java.util.List;

public final class ShowSheetAction implements Function0 {
    public final int $r8$classId;
    public final PhotoViewModel $onDone;
    public final MutableState $items;
    public final MutableState $selection;
    public final MutableState $visible;

    public ShowSheetAction(int i, MutableState items, MutableState selection, MutableState visible, PhotoViewModel interstitialViewModel) {
        this.$r8$classId = i;
        this.$onDone = interstitialViewModel;
        this.$items = items;
        this.$selection = selection;
        this.$visible = visible;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                MutableState items = this.$items;
                // The index comes from the list at call time, so four items give 2. A single item
                // gives -1 and an empty list gives -2, and either value is passed on unchanged.
                // items must hold a List, or the cast throws.
                GalaxyScreenKt.selectBreadcrumb(((List) items.getValue()).size() - 2, items, this.$selection, this.$visible, this.$onDone);
                break;
            }
            case 1: {
                MutableState visible = this.$visible;
                // Index 0 does not read the list, so its size does not matter on this path.
                GalaxyScreenKt.selectBreadcrumb(0, this.$items, this.$selection, visible, this.$onDone);
                break;
            }
            default: {
                MutableState items = this.$items;
                GalaxyScreenKt.selectBreadcrumb(((List) items.getValue()).size() - 2, items, this.$selection, this.$visible, this.$onDone);
                break;
            }
        }
        return C3.x_2.a;
    }
}
