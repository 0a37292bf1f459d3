package app.vault2;

import android.os.Handler;
import android.os.Looper;

import f0.g0_2;

/**
 * Process-wide static state shared by every screen. Observers read busy, resetCount and stopped as
 * observable values.
 */
public abstract class SyncGate {

    public static long startTime;

    public static final g0_2 busy = f0.f_2.y(Boolean.FALSE);

    public static final g0_2 resetCount = f0.f_2.y(0);

    public static final g0_2 stopped = f0.f_2.y(Boolean.FALSE);

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean enabled = true;

    public static boolean isBusy() {
        return (Boolean) busy.getValue();
    }

    /**
     * Clears busy and then increments resetCount. Observers of resetCount still see a new value
     * when busy was already false.
     */
    public static void reset() {
        busy.setValue(Boolean.FALSE);
        resetCount.setValue(((Number) resetCount.getValue()).intValue() + 1);
    }
}
