package t;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class X {
    public X(Object spec, Object density) {
    }
}
