package app.vault2;

/**
 * Restart lambda that re-invokes LockGate with the captured content and child. Only composerArg is
 * read, and branch is stored but not read by invoke.
 */
public final class ComposeWrapper implements R3.n_2 {
    public final int branch;
    public final R3.a_2 content;
    public final R3.n_2 child;
    public final int changed;

    public ComposeWrapper(R3.a_2 content, R3.n_2 child, int changed, int branch) {
        this.branch = branch;
        this.content = content;
        this.child = child;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        f0.F_2 composer = (f0.F_2) composerArg;
        // Every branch of this generated lambda restarts the same composable.
        int updatedChanged = f0.f_2.G(changed | 1);
        VaultScreensKt.LockGate(content, child, composer, updatedChanged);
        return C3.x_2.a;
    }
}
