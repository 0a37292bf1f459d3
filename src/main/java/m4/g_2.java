package m4;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class g_2 {
    public Object a;
}
