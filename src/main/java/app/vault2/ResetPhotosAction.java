package app.vault2;

import app.interstitial.InterstitialViewModel;

public final class ResetPhotosAction implements R3.a_2 {
    public final int $path;
    public final InterstitialViewModel $onDone;
    public final f0.X $selection;
    public final f0.X $items;
    public final f0.X $visible;

    public ResetPhotosAction(int path, f0.X selection, f0.X items, f0.X visible, InterstitialViewModel interstitialViewModel) {
        this.$path = path;
        this.$onDone = interstitialViewModel;
        this.$selection = selection;
        this.$items = items;
        this.$visible = visible;
    }

    @Override
    public final Object invoke() {
        // $selection is passed second and $items third, the reverse of the order ShowSheetAction
        // uses for the same call.
        GalaxyScreenKt.selectBreadcrumb(this.$path, this.$selection, this.$items, this.$visible, this.$onDone);
        return C3.x_2.a;
    }
}
