package dbutil

import androidx.sqlite.SQLiteStatement

/** Room's statement helpers under the name the DAO copies use. */
object SQLiteStatementUtil {
    /** androidx.room.util.getColumnIndexOrThrow */
    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
