package result;

/** Kotlin's Result.throwOnFailure under the name the callers use; a result is in its compiled form. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
