/*
 * No-argument action that turns the assistant off in one of two ways chosen by kind. A nonzero
 * kind wipes the stored key, model and enabled flag from preferences and resets the matching flows
 * and the given state; kind 0 only clears the state and switches AI off through setAiEnabled.
 */
package app.vault2;

import app.assistant.AssistantViewModel;
import app.assistant.AiSwitchKt;
import app.keys.GeminiKeyStore;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final
class ResetStateAction implements Function0 {
    public final int kind;
    public final AssistantViewModel model;
    public final MutableState<Boolean> state;

    public ResetStateAction(AssistantViewModel model, MutableState<Boolean> state, int kind) {
        super();
        this.kind = kind;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            GeminiKeyStore settings = model.getKeyStore();
            // All three removals go into one editor and one apply, which writes in the background
            // without blocking the caller.
            settings.getPrefs().edit().remove("key").remove("model").remove("enabled").apply();
            MutableStateFlow<Boolean> enabled = settings.getEnabled();
            Boolean off = Boolean.FALSE;
            // The flows are set directly to false and null so their observers see the cleared
            // values at once.
            enabled.setValue(off);
            settings.getModel().setValue(null);
            MutableStateFlow<Boolean> hasKey = settings.getHasKey();
            hasKey.setValue(off);
            this.state.setValue(off);
        } else {
            this.state.setValue(Boolean.FALSE);
            AiSwitchKt.setAiEnabled(this.model, false);
        }
        return Unit.INSTANCE;
    }
}
