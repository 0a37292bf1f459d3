/*
 * Composable callback that forwards its seven stored values to
 * VaultScreensKt.showVaultDeletionNotice, adding the composer it is invoked with. The flags go
 * through f0.f_2.G after flags | 1 sets the lowest bit, so 6 becomes 7.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledIconButtonLambda implements Function2<Object, Object, Object> {
    public final ImageVector icon;
    public final String label;
    public final String description;
    public final long tint;
    public final Modifier colorFilter;
    public final Function0 onClick;
    public final int flags;

    public LabeledIconButtonLambda(ImageVector icon, String label, String description, long tint, Modifier colorFilter, Function0 onClick, int flags) {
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
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The argument order differs from the constructor: tint comes before icon, and onClick
        // before composer. The changed argument is only checked to be an Integer, and its value is
        // otherwise ignored.
        VaultScreensKt.showVaultDeletionNotice(f0.f_2.G(flags | 1), tint, icon, onClick, composer, label, description, colorFilter);
        return C3.x_2.a;
    }
}
