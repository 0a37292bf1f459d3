package u1

import androidx.sqlite.SQLiteStatement

/** Static helpers under the name the callers use. */
object z_2 {
    /** androidx.room.util.getColumnIndexOrThrow */
    @JvmStatic
    fun o(stmt: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndexOrThrow(stmt, name)
}
