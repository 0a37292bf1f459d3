package app.vault2;

/**
 * Id 0 shows BackNavigationHost and every other id shows BackNavigationScreen. The changed
 * constructor argument is not stored.
 */
public final class SelectionAction implements R3.n_2 {
    public final int $r8$classId;
    public final R3.a_2 $onBack;
    public final VaultViewModel $viewModel;

    public SelectionAction(R3.a_2 onBack, VaultViewModel viewModel, int changed, int classId) {
        this.$r8$classId = classId;
        this.$onBack = onBack;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int classId = this.$r8$classId;
        f0.F_2 composer = (f0.F_2) p0;
        ((Integer) p1).getClass();
        // p1 is cast to Integer only as a check. A value of another type throws
        // ClassCastException, and the number itself is unused.
        switch (classId) {
            case 0:
                VaultScreensKt.BackNavigationHost(f0.f_2.G(1), this.$onBack, composer, this.$viewModel);
                break;
            default:
                VaultScreensKt.BackNavigationScreen(f0.f_2.G(1), this.$onBack, composer, this.$viewModel);
                break;
        }
        return C3.x_2.a;
    }
}
