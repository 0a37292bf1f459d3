/*
 * Process-wide static state: Compose states for busy, stopped and a reset counter, plus a
 * main-looper Handler, a start time and an enabled flag.
 */
package app.vault2;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class SyncGate {

    public static long startTime;

    public static final MutableState busy = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public static final MutableState resetCount = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    public static final MutableState stopped = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean enabled = true;

    public static boolean isBusy() {
        return (Boolean) busy.getValue();
    }

    /**
     * Bumping resetCount after clearing busy lets observers see every reset, even when busy was
     * already false; for example, 2 becomes 3.
     */
    public static void reset() {
        busy.setValue(Boolean.FALSE);
        resetCount.setValue(((Number) resetCount.getValue()).intValue() + 1);
    }
}
