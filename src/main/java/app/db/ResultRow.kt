package app.db

import androidx.sqlite.SQLiteStatement

/** A statement positioned on a result row, read with getString as the row readers do. */
interface ResultRow : SQLiteStatement {
    fun getString(index: Int): String = getText(index)

    companion object {
        @JvmStatic
        fun of(statement: SQLiteStatement): ResultRow = object : ResultRow, SQLiteStatement by statement {}
    }
}
