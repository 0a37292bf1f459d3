/*
 * Compose content lambda that, when invoked with a Composer, draws one of two vault screens with
 * the same store and callbacks. The constructor used fixes variant: the first stores 0 and leads
 * to BurstScreensKt.showVaultOverview, and the second stores 1 and leads to
 * VaultScreensKt.showPersonAndAnalysis.
 */
package app.vault2;

import androidx.compose.runtime.Composer;

import app.assistant.AssistantViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionBarContent implements Function2 {
    /**
     * Read only by invoke; any value other than 0 takes the default branch.
     */
    public final int variant;
    public final AssistantViewModel store;
    public final Function0 onPrompt;
    public final Function0 onDismiss;
    public final Function1 onNavigate;

    public ActionBarContent(AssistantViewModel store, Function0 staticPrompt, Function0 onDismiss, Function1 navigateCallback, int scenario) {
        this.variant = 0;
        this.store = store;
        this.onPrompt = staticPrompt;
        this.onDismiss = onDismiss;
        this.onNavigate = navigateCallback;
    }

    /**
     * Differs from the first constructor only in taking the Function1 before the second Function0,
     * and that parameter order is what lets Java pick this overload.
     */
    public ActionBarContent(AssistantViewModel store, Function0 staticPrompt, Function1 navigateCallback, Function0 onDismiss, int scenario) {
        this.variant = 1;
        this.store = store;
        this.onPrompt = staticPrompt;
        this.onNavigate = navigateCallback;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) arg0;
                BurstScreensKt.showVaultOverview(f0.f_2.G(9), this.onPrompt, this.onDismiss, this.onNavigate, composer, this.store);
                break;
            }
            default: {
                Composer composer = (Composer) arg0;
                VaultScreensKt.showPersonAndAnalysis(f0.f_2.G(9), this.onPrompt, this.onDismiss, this.onNavigate, composer, this.store);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
