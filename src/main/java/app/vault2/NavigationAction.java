/*
 * Click action that calls onNavigate with a value picked by kind: 0 sends a prompt string, 1 sends
 * Settings, 2 sends Organize, and any other value sends Collections.
 */
package app.vault2;

import app.util.Labels;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final Function1 onNavigate;

    public NavigationAction(Function1 onNavigate, int kind) {
        this.kind = kind;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String prompt = Labels.pick("\uac00\uc871 \uc0ac\uc9c4 \ubcf4\uc5ec\uc918", "Show me family photos");
                // Only this branch passes a String rather than a SectionType, so the callback must
                // accept both.
                onNavigate.invoke(prompt);
                break;
            }
            case 1: {
                onNavigate.invoke(SectionType.Settings);
                break;
            }
            case 2: {
                onNavigate.invoke(SectionType.Organize);
                break;
            }
            default: {
                onNavigate.invoke(SectionType.Collections);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
