package L2;

import androidx.work.WorkInfo;

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
public class q_2 {
    public String a;
    public WorkInfo.State b;
}
