package G;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class Z {
    public final float a;
    public final Object b;
    public final Object c;

    public Z(float a, Object b, Object c, int flags) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
