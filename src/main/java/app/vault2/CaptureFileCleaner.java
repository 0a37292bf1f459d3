/*
 * Coroutine body that deletes the cached capture image at family/capture.jpg under the app's cache
 * directory. create puts the stored context into a new instance each time the coroutine starts,
 * and invoke runs that instance's body at once.
 */
package app.vault2;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class CaptureFileCleaner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context appContext;

    /**
     * Arity 2 matches the scope and continuation that invoke receives.
     */
    public CaptureFileCleaner(Context context, Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CaptureFileCleaner(this.appContext, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call works on a fresh instance from create. The body's return value is dropped, and
        // Unit is returned.
        CaptureFileCleaner cleaner = (CaptureFileCleaner) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        cleaner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is deleted.
        ResultKt.throwOnFailure(obj);
        // delete returns false when the file or the family folder is absent. That result is
        // ignored, so a missing file is not an error.
        new File(this.appContext.getCacheDir(), "family/capture.jpg").delete();
        return Unit.INSTANCE;
    }
}
