package app.vault2;

import app.interstitial.InterstitialViewModel;
import java.util.List;

/**
 * Selects a breadcrumb through GalaxyScreenKt.selectBreadcrumb. Id 1 goes to index 0, and ids 0
 * and any other value go to the second-to-last index.
 */
public final class ShowSheetAction implements R3.a_2 {
    public final int $r8$classId;
    public final InterstitialViewModel $onDone;
    public final f0.X $items;
    public final f0.X $selection;
    public final f0.X $visible;

    public ShowSheetAction(int i, f0.X items, f0.X selection, f0.X visible, InterstitialViewModel interstitialViewModel) {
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
                f0.X items = this.$items;
                // The index is size minus 2: with five items it is 3, with one item -1 and with
                // none -2.
                GalaxyScreenKt.selectBreadcrumb(((List) items.getValue()).size() - 2, items, this.$selection, this.$visible, this.$onDone);
                break;
            }
            case 1: {
                f0.X visible = this.$visible;
                GalaxyScreenKt.selectBreadcrumb(0, this.$items, this.$selection, visible, this.$onDone);
                break;
            }
            default: {
                f0.X items = this.$items;
                GalaxyScreenKt.selectBreadcrumb(((List) items.getValue()).size() - 2, items, this.$selection, this.$visible, this.$onDone);
                break;
            }
        }
        return C3.x_2.a;
    }
}
