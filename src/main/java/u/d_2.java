package u;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class d_2 {
    public static final Object j = new Object();
}
