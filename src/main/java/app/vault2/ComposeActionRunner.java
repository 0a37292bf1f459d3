/*
 * Composable callback that draws a title row from values captured at construction, handing them
 * with the Composer to BurstScreensKt.TitleRow.
 */
package app.vault2;

import androidx.compose.runtime.Composer;
import app.runtime.RuntimeSupport;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeActionRunner implements Function2 {

    public final String subtitle;
    public final Modifier store;
    public final Function0 onAction;
    public final String title;
    public final long timestamp;

    /**
     * Stores the row's modifier, timestamp, texts and action, which every later invoke passes on
     * unchanged.
     */
    public ComposeActionRunner(Modifier store, long timestamp, String title, String subtitle, Function0 onAction, int i) {
        this.store = store;
        this.timestamp = timestamp;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags passed on always come from RuntimeSupport.updateChangedFlags(49), whatever the
        // caller sent.
        int flags = RuntimeSupport.updateChangedFlags(49);
        BurstScreensKt.TitleRow(this.store, this.timestamp, this.title, this.subtitle, this.onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
