package app.vault2;

public final class LabeledIconButtonLambda implements R3.n_2 {
    public final H0.f_2 icon;
    public final String label;
    public final String description;
    public final long tint;
    public final v0.o_2 colorFilter;
    public final R3.a_2 onClick;
    public final int flags;

    public LabeledIconButtonLambda(H0.f_2 icon, String label, String description, long tint, v0.o_2 colorFilter, R3.a_2 onClick, int flags) {
        this.icon = icon;
        this.label = label;
        this.description = description;
        this.tint = tint;
        this.colorFilter = colorFilter;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        f0.F_2 composer = (f0.F_2) composerObj;
        ((Integer) changedObj).getClass();
        // The stored flags go through G with the low bit forced on, whatever the caller passed as
        // changed.
        VaultScreensKt.showVaultDeletionNotice(f0.f_2.G(flags | 1), tint, icon, onClick, composer, label, description, colorFilter);
        return C3.x_2.a;
    }
}
