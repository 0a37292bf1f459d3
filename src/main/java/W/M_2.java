package W;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class M_2 {
    public final Object a;
    public final long b;
    public final L_2 c;
    public final boolean d;

    public M_2(Object a, long b, L_2 c, boolean d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
