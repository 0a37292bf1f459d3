/*
 * Holds the arguments for one of three composable calls and replays them when invoked with a
 * Composer and change flags. Each constructor fixes kind: the first sets 0 for InfoRow, the second
 * sets 1 for InfoCard and the third sets 2 for PersonDetailScreen. The four Object slots hold
 * different types per kind and are cast back in invoke, so what a slot means depends on which
 * constructor filled it.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchRunnable implements Function2<Object, Object, Object> {
    public final int kind;
    public final Function0 action;
    public final long timestamp;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * The two image constructors differ only in parameter order, with timestamp before or after
     * the strings, and that order alone picks kind 0 or 1. The trailing changed argument is not
     * stored.
     */
    public DispatchRunnable(ImageVector icon, long timestamp, String title, String subtitle, Modifier modifier, Function0 action, int changed) {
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
        kotlin.Unit unit;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                BurstScreensKt.InfoRow(f0.f_2.G(49), this.timestamp, (ImageVector) this.first, this.action, composer, (String) this.second, (String) this.third, (Modifier) this.fourth);
                unit = C3.x_2.a;
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                BurstScreensKt.InfoCard(f0.f_2.G(3073), this.timestamp, (ImageVector) this.first, this.action, composer2, (String) this.second, (String) this.third, (Modifier) this.fourth);
                unit = C3.x_2.a;
                break;
            // Any kind other than 0 or 1 lands here. first must then hold an AssistantViewModel
            // and second, third and fourth the callbacks, or the casts throw ClassCastException.
            default:
                Composer composer3 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                VaultScreensKt.PersonDetailScreen((AssistantViewModel) this.first, this.timestamp, this.action, (Function1) this.second, (Function1) this.third, (Function0) this.fourth, composer3, f0.f_2.G(9));
                unit = C3.x_2.a;
                break;
        }
        return unit;
    }

    public DispatchRunnable(ImageVector icon, String title, String subtitle, long timestamp, Modifier modifier, Function0 action, int changed) {
        this.kind = 1;
        this.first = icon;
        this.second = title;
        this.third = subtitle;
        this.timestamp = timestamp;
        this.fourth = modifier;
        this.action = action;
    }

    public DispatchRunnable(AssistantViewModel viewModel, long timestamp, Function0 action, Function1 firstCallback, Function1 secondCallback, Function0 secondAction, int changed) {
        this.kind = 2;
        this.first = viewModel;
        this.timestamp = timestamp;
        this.action = action;
        this.second = firstCallback;
        this.third = secondCallback;
        this.fourth = secondAction;
    }
}
