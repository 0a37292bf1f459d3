package app.vault2;

import android.content.SharedPreferences;
import app.base.AppState;

public final class MarkSeenTimestampJob extends I3.i_2 implements R3.n_2 {
    public MarkSeenTimestampJob(int i, G3.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final G3.c_2 create(Object value, G3.c_2 continuation) {
        return new MarkSeenTimestampJob(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invokeSuspend is called directly and never suspends, so invoke returns unit only after
        // the write and the refresh are done.
        MarkSeenTimestampJob job = (MarkSeenTimestampJob) create((b4.v_2) coroutineScope, (G3.c_2) continuation);
        C3.x_2 unit = C3.x_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        H3.a_2 coroutineSingletons = H3.a_2.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        AppState appState = AppState.INSTANCE;
        SharedPreferences sharedPreferences = AppState.prefs;
        // If prefs, the editor or the updated editor is null, the write is skipped but
        // AppState.refresh() still runs.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
                // seenAt holds milliseconds since the epoch. apply updates the in-memory
                // preferences at once and writes to disk in the background.
                SharedPreferences.Editor updated = editor.putLong("seenAt", System.currentTimeMillis());
                if (updated != null) {
                    updated.apply();
                }
            }
        }
        AppState.refresh();
        return C3.x_2.a;
    }
}
