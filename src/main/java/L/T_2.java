package L;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public enum T_2 {
    Cursor, SelectionStart, SelectionEnd
}
