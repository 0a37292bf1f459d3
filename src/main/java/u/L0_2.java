package u;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class L0_2 {
    public static Object a;
}
