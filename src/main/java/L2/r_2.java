package L2;

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
public class r_2 {
    public androidx.work.WorkInfo a() {
        return null;
    }
}
