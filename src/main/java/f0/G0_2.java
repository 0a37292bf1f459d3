package f0;

/** Library internal, thinly: only what app.storage.TaggedHolder's merged kinds use. */
public abstract class G0_2 extends G.M_2 {
    public Object f;
    public Object b;
    public Entries d;

    public abstract void e();

    public static class Entries {
        public Object[] b = new Object[0];
        public long[] a = new long[0];
    }
}
