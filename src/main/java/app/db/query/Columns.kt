package app.db.query

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteStatement

/** Column lookup of the row readers. */
object Columns {
    /** Room's getColumnIndex: -1 for a column absent from the result. */
    @JvmStatic
    fun indexOf(statement: SQLiteStatement, name: String): Int = getColumnIndex(statement, name)
}
