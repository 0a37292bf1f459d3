/*
 * A single Function0 whose kind selects one of six actions. It can show an on-device info message,
 * reset and run an island session, return f0.f_2.y(false), mark SyncGate busy and not stopped,
 * return a scale of 1.0, or build the default ThemeColorSet. Kinds 0, 1 and 3 return C3.x_2.a, and
 * the other kinds return their own value.
 */
package app.vault2;

import Z3.Labels;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.island.IslandMsg;
import app.island.IslandQueue;
import app.island.IslandSession;
import app.island.MessageLevel;
import kotlin.jvm.functions.Function0;
import z3.ThemeColorSet;
import z3.ThemeColors;
import z3.ThemeValues;

public final class SettingsActions implements Function0<Object> {
    public final int kind;

    public SettingsActions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = C3.x_2.a;
        switch (kind) {
            case 0:
                IslandQueue islandQueue = IslandQueue.INSTANCE;
                // Both the title and the body text go to Labels.localize, each in two language
                // variants.
                IslandQueue.show(new IslandMsg(Labels.localize("기기 내 분석", "On-device"), Labels.localize("안전하게 휴대폰 안에서만 분석하고, 외부로 나가지 않아요", "Analyzed safely on your phone. Nothing leaves it."), MessageLevel.Done, null, 3500L, true));
                return unit;
            case 1:
                IslandSession islandSession = IslandSession.INSTANCE;
                kotlinx.coroutines.flow.MutableStateFlow stateValue = IslandSession.state;
                stateValue.setValue(D3.y_2.c);
                IslandSession.start();
                IslandSession.finish();
                return unit;
            case 2:
                return f0.f_2.y(Boolean.FALSE);
            case 3:
                SyncGate.busy.setValue(Boolean.TRUE);
                SyncGate.stopped.setValue(Boolean.FALSE);
                return unit;
            case 4:
                ProvidableCompositionLocal localScale = ThemeValues.LocalScale;
                return 1.0F;
            default:
                // Any kind above 4, and any negative kind, returns a new ThemeColorSet built from
                // six ThemeColors values.
                return new ThemeColorSet(ThemeColors.background, ThemeColors.surface, ThemeColors.accent, ThemeColors.textPrimary, ThemeColors.textSecondary, ThemeColors.outline);
        }
    }
}
