package C3;

/** kotlin.Result's exceptionOrNull on a result as the compiled code holds it (the value or a Failure). */
public final class n_2 {
    private n_2() {
    }

    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
