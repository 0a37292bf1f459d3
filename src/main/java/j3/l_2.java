package j3;

/** Room's blocking DAO runner under the name the DAO copies use. */
public class l_2 {
    /** The cached Outlined.Thunderstorm icon the bottom bar builds once. */
    public static androidx.compose.ui.graphics.vector.ImageVector k_2;

    /** The bottom bar's night icon (Icons.Outlined.NightsStay). */
    public static androidx.compose.ui.graphics.vector.ImageVector s() {
        return androidx.compose.material.icons.outlined.NightsStayKt.getNightsStay(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }

    /** androidx.room.util.performBlocking */
    public static <R> R x(androidx.room.RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            kotlin.jvm.functions.Function1<? super androidx.sqlite.SQLiteConnection, ? extends R> block) {
        return androidx.room.util.DBUtil.performBlocking(db, isReadOnly, inTransaction, block);
    }
}
