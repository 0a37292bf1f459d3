package C3;

/**
 * A kotlin.Result as compiled code boxes it ([value]: the value or a Failure), and Result's
 * exceptionOrNull on such a value.
 */
public final class n_2 {
    public final Object value;

    public n_2(Object value) {
        this.value = value;
    }

    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
