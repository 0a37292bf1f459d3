package errors;

import kotlin.ResultKt;

/** Kotlin's Result helpers under the names the callers use; a result is in its compiled form. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
