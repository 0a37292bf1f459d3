package app.vault2;

import app.assistant.AssistantViewModel;

/**
 * One class serves three recomposition callbacks. kind picks the target, and first to fourth hold
 * its arguments, with types that depend on kind. The casts in invoke assume the matching
 * constructor was used.
 */
public final class DispatchRunnable implements R3.n_2 {
    public final int kind;
    public final R3.a_2 action;
    public final long timestamp;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind 0, drawn by InfoRow. Parameter order differs from the kind 1 constructor, where
     * timestamp follows subtitle.
     */
    public DispatchRunnable(H0.f_2 icon, long timestamp, String title, String subtitle, v0.o_2 modifier, R3.a_2 action, int changed) {
        this.kind = 0;
        this.first = icon;
        this.timestamp = timestamp;
        this.second = title;
        this.third = subtitle;
        this.fourth = modifier;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        C3.x_2 unit;
        switch (this.kind) {
            case 0:
                f0.F_2 composer = (f0.F_2) composerArg;
                ((Number) changedArg).intValue();
                // Each kind passes its own fixed flag, G(49), G(3073) or G(9). changedArg is read
                // but its value is not passed on.
                BurstScreensKt.InfoRow(f0.f_2.G(49), this.timestamp, (H0.f_2) this.first, this.action, composer, (String) this.second, (String) this.third, (v0.o_2) this.fourth);
                unit = C3.x_2.a;
                break;
            case 1:
                f0.F_2 composer2 = (f0.F_2) composerArg;
                ((Number) changedArg).intValue();
                BurstScreensKt.InfoCard(f0.f_2.G(3073), this.timestamp, (H0.f_2) this.first, this.action, composer2, (String) this.second, (String) this.third, (v0.o_2) this.fourth);
                unit = C3.x_2.a;
                break;
            default:
                f0.F_2 composer3 = (f0.F_2) composerArg;
                ((Number) changedArg).intValue();
                VaultScreensKt.PersonDetailScreen((AssistantViewModel) this.first, this.timestamp, this.action, (R3.k) this.second, (R3.k) this.third, (R3.a_2) this.fourth, composer3, f0.f_2.G(9));
                unit = C3.x_2.a;
                break;
        }
        return unit;
    }

    public DispatchRunnable(H0.f_2 icon, String title, String subtitle, long timestamp, v0.o_2 modifier, R3.a_2 action, int changed) {
        this.kind = 1;
        this.first = icon;
        this.second = title;
        this.third = subtitle;
        this.timestamp = timestamp;
        this.fourth = modifier;
        this.action = action;
    }

    /**
     * kind 2 stores callbacks in second and third and an action in fourth. These are not strings
     * and a modifier as in kinds 0 and 1.
     */
    public DispatchRunnable(AssistantViewModel viewModel, long timestamp, R3.a_2 action, R3.k firstCallback, R3.k secondCallback, R3.a_2 secondAction, int changed) {
        this.kind = 2;
        this.first = viewModel;
        this.timestamp = timestamp;
        this.action = action;
        this.second = firstCallback;
        this.third = secondCallback;
        this.fourth = secondAction;
    }
}
