package u;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public abstract class r_2 {
    /** The value at [index]. */
    public abstract float a(int index);

    /** The size. */
    public abstract int b();
}
