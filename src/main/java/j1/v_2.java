package j1;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class v_2 {
    public v_2(int kind) {
    }
}
