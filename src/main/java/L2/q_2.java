package L2;

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
public class q_2 {
    public String a;
    public androidx.work.WorkInfo.State b;
}
