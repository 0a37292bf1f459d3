/*
 * Composable content that renders one stored string with a component chosen by id: 0 for BodyText,
 * 1 for SectionLabel, and anything else for DeleteAppWarningDialog.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class StringActionContent implements Function2<Object, Object, Object> {
    public final int $r8$classId;
    public final String $text;

    /**
     * The middle int is not stored, and only the third one picks the component.
     */
    public StringActionContent(String str, int i, int i2) {
        this.$r8$classId = i2;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int $r8$classId = this.$r8$classId;
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The cast above only checks that the flags argument is an Integer, and each branch passes
        // f0.f_2.G(1) in place of its value.
        switch ($r8$classId) {
            case 0: {
                int changed = f0.f_2.G(1);
                BurstScreensKt.BodyText(this.$text, composer, changed);
                break;
            }
            case 1: {
                int changed = f0.f_2.G(1);
                LibraryWidgetsKt.SectionLabel(this.$text, composer, changed);
                break;
            }
            default: {
                int changed = f0.f_2.G(1);
                VaultScreensKt.DeleteAppWarningDialog(this.$text, composer, changed);
                break;
            }
        }
        return C3.x_2.a;
    }
}
