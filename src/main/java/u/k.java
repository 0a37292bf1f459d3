package u;

/** Library internal, thinly: only what app.geo.RowMapper's merged kinds use. */
public interface k {
}
