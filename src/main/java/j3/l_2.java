package j3;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.NightsStayKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Room's blocking DAO runner under the name the DAO copies use. */
public class l_2 {
    /** The cached Outlined.Thunderstorm icon the bottom bar builds once. */
    public static ImageVector k_2;

    /** The bottom bar's night icon (Icons.Outlined.NightsStay). */
    public static ImageVector s() {
        return NightsStayKt.getNightsStay(Icons.Outlined.INSTANCE);
    }

    /** Room's performBlocking */
    public static <R> R x(RoomDatabase db, boolean isReadOnly, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends R> block) {
        return DBUtil.performBlocking(db, isReadOnly, inTransaction, block);
    }
}
