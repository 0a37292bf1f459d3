package L2;

import androidx.work.WorkInfo;

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
public class r_2 {
    public WorkInfo a() {
        return null;
    }
}
