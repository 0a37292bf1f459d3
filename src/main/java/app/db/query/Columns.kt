package app.db.query

import androidx.sqlite.SQLiteStatement

/** Column lookup of the row readers. */
object Columns {
    /** androidx.room.util.getColumnIndex: -1 for a column absent from the result. */
    @JvmStatic
    fun indexOf(statement: SQLiteStatement, name: String): Int = androidx.room.util.getColumnIndex(statement, name)
}
