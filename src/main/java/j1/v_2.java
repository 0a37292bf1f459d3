package j1;

/** Library internal, thinly: only what app.storage.TaggedHolder's and app.geo.RowMapper's merged kinds use. */
public class v_2 {
    public v_2(int kind) {
    }

    /** As app.geo.RowMapper kind 11 calls it: passes the value on. */
    public static Object a(Object value) {
        return value;
    }
}
