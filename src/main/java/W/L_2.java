package W;

/** Library internal, thinly: only what app.dao.QueryTask's merged kinds use. */
public enum L_2 {
    Left, Middle, Right
}
