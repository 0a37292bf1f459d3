package u;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class n_2 {
    public final float a;

    public n_2(float a) {
        this.a = a;
    }
}
