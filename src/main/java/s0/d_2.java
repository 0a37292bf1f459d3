package s0;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class d_2 {
    public final java.util.Map<?, ?> a;

    public d_2(java.util.Map<?, ?> a) {
        this.a = a;
    }
}
