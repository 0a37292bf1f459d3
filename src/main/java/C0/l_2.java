package C0;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public class l_2 {
    public final int a;
    public final long b;

    public l_2(int a, long b) {
        this.a = a;
        this.b = b;
    }
}
