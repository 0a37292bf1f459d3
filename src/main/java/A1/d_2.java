package A1;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class d_2 {
    public d_2(int kind, boolean flag) {
    }
}
