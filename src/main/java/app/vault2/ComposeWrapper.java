/*
 * Calls VaultScreensKt.LockGate again with the stored content and child when invoked with a
 * composer, so that composable can run again with the same inputs.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapper implements Function2<Object, Object, Object> {
    public final int branch;
    public final Function0 content;
    public final Function2 child;
    public final int changed;

    public ComposeWrapper(Function0 content, Function2 child, int changed, int branch) {
        this.branch = branch;
        this.content = content;
        this.child = child;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer) composerArg;
        // Every branch of this generated lambda restarts the same composable.
        int updatedChanged = f0.f_2.G(changed | 1);
        VaultScreensKt.LockGate(content, child, composer, updatedChanged);
        return C3.x_2.a;
    }
}
