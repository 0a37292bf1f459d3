package n2;

/** Room's statement helpers under the name the DAO copies use. */
public class s_2 {
    /** androidx.room.util.getTotalChangedRows */
    public static int i(androidx.sqlite.SQLiteConnection connection) {
        return androidx.room.util.SQLiteConnectionUtil.getTotalChangedRows(connection);
    }
}
