package t0;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class f_2 {
    public static void q(Object previous) {
    }
}
