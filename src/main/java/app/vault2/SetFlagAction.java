/*
 * Writes a fixed value into one state when invoked: true for id 0, false for id 2, and null for 1,
 * 3 and any other id.
 */
package app.vault2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int $r8$classId;
    public final MutableState $flag;

    /**
     * The id is fixed per instance, so an instance always writes the same value, and invoking it
     * twice has the same effect as invoking it once.
     */
    public SetFlagAction(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$flag = mutableState;
    }

    @Override
    public final Object invoke() {
        int $r8$classId = this.$r8$classId;
        MutableState mutableState = this.$flag;
        switch ($r8$classId) {
            case 0:
                mutableState.setValue(Boolean.TRUE);
                break;
            case 1:
                mutableState.setValue(null);
                break;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
                mutableState.setValue(null);
                break;
            default:
                mutableState.setValue(null);
        }
        return C3.x_2.a;
    }
}
