/*
 * Composable wrapper that calls BurstScreensKt.showEventCard again with the visibility, title,
 * subtitle, click callback and TextStyle captured at construction.
 */
package app.vault2;

import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import results.VoidResult;
import androidx.compose.runtime.Composer;
import runtime.ComposerKt;

public final class PageWrapperLambda implements Function2 {
    public final boolean visible;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final TextStyle content;
    public final int changedFlags;

    public PageWrapperLambda(boolean visible, String title, String subtitle, Function0 function0, TextStyle textStyle2, int changedFlags) {
        this.visible = visible;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = function0;
        this.content = textStyle2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object objectComposer, Object flags) {
        Composer composer = (Composer) objectComposer;
        ((Integer) flags).getClass();
        // The flags passed to invoke() are only cast and then dropped. Instead, the stored
        // changedFlags with the lowest bit forced on go through ComposerKt.updateChangedFlags; for
        // example, a stored 0 becomes 1 before that call.
        int updatedFlags = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        BurstScreensKt.showEventCard(this.visible, title, subtitle, onClick, content, composer, updatedFlags);
        return VoidResult.INSTANCE;
    }
}
