package f0;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class l0_2 {
    public static void b(String message) {
        throw new IllegalStateException(message);
    }
}
