package t;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class i0_2 {
    public static Object a;
}
