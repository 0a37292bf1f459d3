package dbutil

import androidx.sqlite.SQLiteStatement

/** Room's statement helpers under the name the DAO copies use. */
object SQLiteStatementUtil {
    /** Room's getColumnIndexOrThrow */
    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
