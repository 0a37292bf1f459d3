package app.vault2;

/**
 * Restart lambda that re-invokes LockGate with the captured content and child. Only composerArg is
 * read, and branch is stored but not read by invoke.
 */
public final class ComposeWrapper implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int branch;
    public final kotlin.jvm.functions.Function0 content;
    public final kotlin.jvm.functions.Function2 child;
    public final int changed;

    public ComposeWrapper(kotlin.jvm.functions.Function0 content, kotlin.jvm.functions.Function2 child, int changed, int branch) {
        this.branch = branch;
        this.content = content;
        this.child = child;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Every branch of this generated lambda restarts the same composable.
        int updatedChanged = f0.f_2.G(changed | 1);
        VaultScreensKt.LockGate(content, child, composer, updatedChanged);
        return C3.x_2.a;
    }
}
