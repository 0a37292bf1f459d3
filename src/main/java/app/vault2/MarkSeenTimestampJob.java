/*
 * A coroutine body that stores the current time in milliseconds under the "seenAt" preference and
 * then calls AppState.refresh(). It never suspends, so invoke builds a fresh instance and runs
 * invokeSuspend once.
 */
package app.vault2;

import android.content.SharedPreferences;
import app.base.AppState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class MarkSeenTimestampJob extends I3.i_2 implements Function2<Object, Object, Object> {
    public MarkSeenTimestampJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored, and each new instance is created with 2 and the given
        // continuation.
        return new MarkSeenTimestampJob(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        MarkSeenTimestampJob job = (MarkSeenTimestampJob) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (Continuation) continuation);
        kotlin.Unit unit = C3.x_2.a;
        // The result of invokeSuspend is discarded, and invoke returns the C3.x_2.a value instead.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        E2.C_2.J(result);
        AppState appState = AppState.INSTANCE;
        SharedPreferences sharedPreferences = AppState.getPrefs();
        // If the preferences or the editor are null, the write is skipped but AppState.refresh()
        // below still runs. apply() updates the in-memory preferences at once and writes to disk
        // in the background, so it reports no success or failure.
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (editor != null) {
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
