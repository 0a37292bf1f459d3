package L2;

/** Library internal, thinly: only what app.db.query.DatabaseQuery's merged kinds use. */
public class v_2 implements kotlin.jvm.functions.Function1<androidx.sqlite.SQLiteConnection, Object> {
    public v_2(String name, Object dao, int kind) {
    }

    @Override
    public Object invoke(androidx.sqlite.SQLiteConnection connection) {
        return new java.util.ArrayList<r_2>();
    }
}
