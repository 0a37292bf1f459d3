package app.vault2;

import app.assistant.AssistantViewModel;
import app.settings.AiSettings;
import core.Unit;
import flow.MutableFlow;
import functions.Function0;
import runtime.MutableBooleanState;

/**
 * Turns the assistant off. A nonzero kind also forgets the stored key, model and enabled flag.
 */
public final
class ResetStateAction implements Function0 {
    public final int kind;
    public final AssistantViewModel model;
    public final MutableBooleanState state;

    public ResetStateAction(AssistantViewModel model, MutableBooleanState state, int kind) {
        super();
        this.kind = kind;
        this.model = model;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            AiSettings settings = model.settings;
            // The stored keys are removed before the in-memory flows are reset, so the disk and
            // memory values agree on false and null.
            settings.prefs.edit().remove("key").remove("model").remove("enabled").apply();
            MutableFlow enabled = settings.enabled;
            Boolean off = Boolean.FALSE;
            enabled.updateState(null, off);
            settings.model.setValue(null);
            MutableFlow hasKey = settings.hasKey;
            hasKey.updateState(null, off);
            this.state.setValue(off);
        } else {
            // Hides the state first, then disables the assistant through the model.
            this.state.setValue(Boolean.FALSE);
            this.model.setAiEnabled(false);
        }
        return Unit.INSTANCE;
    }
}
