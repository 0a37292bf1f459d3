package app.vault2;

import app.runtime.AppComposer;
import app.runtime.RuntimeSupport;
import app.state.ModifierHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable wrapper that draws BurstScreensKt.TitleRow with the stored title, subtitle, timestamp
 * and action.
 */
public final class ComposeActionRunner implements Function2 {

    public final String subtitle;
    public final ModifierHolder store;
    public final Function0 onAction;
    public final String title;
    public final long timestamp;

    public ComposeActionRunner(ModifierHolder store, long timestamp, String title, String subtitle, Function0 onAction, int i) {
        this.store = store;
        this.timestamp = timestamp;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppComposer composer = (AppComposer) obj;
        ((Integer) obj2).getClass();
        // TitleRow always receives flags from updateChangedFlags(49), whatever flags the caller
        // passed.
        int flags = RuntimeSupport.updateChangedFlags(49);
        BurstScreensKt.TitleRow(this.store, this.timestamp, this.title, this.subtitle, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
