package j3;

/** Room's blocking DAO runner under the name the DAO copies use. */
public class l_2 {
    /** androidx.room.util.performBlocking */
    public static <R> R x(androidx.room.RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            kotlin.jvm.functions.Function1<? super androidx.sqlite.SQLiteConnection, ? extends R> block) {
        return androidx.room.util.DBUtil.performBlocking(db, isReadOnly, inTransaction, block);
    }
}
