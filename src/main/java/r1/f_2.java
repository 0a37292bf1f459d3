package r1;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public class f_2 {
    public float c;
}
