package app.support;

import kotlin.ResultKt;

/** Kotlin's Result helpers (ResultKt) under the name the callers use. */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
