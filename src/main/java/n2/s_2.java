package n2;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;

/** Room's statement helpers under the name the DAO copies use. */
public class s_2 {
    /** Room's getTotalChangedRows */
    public static int i(SQLiteConnection connection) {
        return SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}
