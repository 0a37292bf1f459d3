package r1;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public class k {
    public int a;
    public int b;
    public int c;
    public int d;
}
