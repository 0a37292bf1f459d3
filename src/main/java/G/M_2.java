package G;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public abstract class M_2 {
    public abstract Object j(Object observer);

    public abstract void c(Object observer);

    public abstract void d();
}
