/*
 * Jumps to a fixed breadcrumb index by passing the stored path, item list, selection, visibility
 * state and view model to GalaxyScreenKt.selectBreadcrumb.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ResetPhotosAction implements Function0 {
    public final int $path;
    public final PhotoViewModel $onDone;
    public final MutableState $selection;
    public final MutableState $items;
    public final MutableState $visible;

    /**
     * The constructor takes items before selection, and invoke passes them to selectBreadcrumb in
     * that same order; $onDone holds the view model.
     */
    public ResetPhotosAction(int path, MutableState items, MutableState selection, MutableState visible, PhotoViewModel interstitialViewModel) {
        this.$path = path;
        this.$onDone = interstitialViewModel;
        this.$selection = selection;
        this.$items = items;
        this.$visible = visible;
    }

    @Override
    public final Object invoke() {
        GalaxyScreenKt.selectBreadcrumb(this.$path, this.$items, this.$selection, this.$visible, this.$onDone);
        return C3.x_2.a;
    }
}
