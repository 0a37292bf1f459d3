package L2;

import androidx.sqlite.SQLiteConnection;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
public class v_2 implements Function1<SQLiteConnection, Object> {
    public v_2(String name, Object dao, int kind) {
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        return new ArrayList<r_2>();
    }
}
