/*
 * Wraps an action so that a state is cleared first. Ids 0 and 1 set it to false, any other id sets
 * it to D3.A_2.c, and then the action runs.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class ResetFlagThenAction implements Function0 {
    public final int $r8$classId;
    public final Function0 $action;
    public final MutableState $flag;

    public ResetFlagThenAction(Function0 action, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$action = action;
        this.$flag = mutableState;
    }

    @Override
    public final Object invoke() {
        int $r8$classId = this.$r8$classId;
        MutableState mutableState = this.$flag;
        Function0 function0 = this.$action;
        switch ($r8$classId) {
            case 0:
                // The state is written before the action is invoked, so the action already sees
                // the cleared value. If the action throws, the state stays cleared.
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                break;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                break;
            default:
                mutableState.setValue(D3.A_2.c);
                function0.invoke();
        }
        return C3.x_2.a;
    }
}
