package app.vault2;

import app.assistant.AssistantViewModel;

public final class PhotoGroupsRecompose implements R3.n_2 {
    public final int kind;
    public final AssistantViewModel viewModel;
    public final R3.a_2 content;
    public final R3.k onSelect;

    /**
     * Always sets kind 2, so this instance drives PeopleScreen whatever changed holds.
     */
    public PhotoGroupsRecompose(AssistantViewModel viewModel, R3.k onSelect, R3.a_2 content, int changed) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.content = content;
    }

    /**
     * kind selects the screen: 0 is GroupListScreen, 1 is GroupGridScreen, and any other value is
     * PeopleScreen. The flag passed on is always f0.f_2.G(9), whatever changedArg holds.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C3.x_2 unit;
        switch (this.kind) {
            case 0:
                f0.F_2 composer = (f0.F_2) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags = f0.f_2.G(9);
                BurstScreensKt.GroupListScreen(updatedFlags, this.content, this.onSelect, composer, this.viewModel);
                unit = C3.x_2.a;
                break;
            case 1:
                f0.F_2 composer2 = (f0.F_2) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags2 = f0.f_2.G(9);
                BurstScreensKt.GroupGridScreen(updatedFlags2, this.content, this.onSelect, composer2, this.viewModel);
                unit = C3.x_2.a;
                break;
            default:
                f0.F_2 composer3 = (f0.F_2) composerArg;
                ((Number) changedArg).intValue();
                int updatedFlags3 = f0.f_2.G(9);
                VaultScreensKt.PeopleScreen(updatedFlags3, this.content, this.onSelect, composer3, this.viewModel);
                unit = C3.x_2.a;
                break;
        }
        return unit;
    }

    /**
     * Argument order differs from the other constructor: content comes before onSelect here. kind
     * is taken as given.
     */
    public PhotoGroupsRecompose(AssistantViewModel viewModel, R3.a_2 content, R3.k onSelect, int changed, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.content = content;
        this.onSelect = onSelect;
    }
}
