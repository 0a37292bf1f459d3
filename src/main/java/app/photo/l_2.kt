package app.photo

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection

/** Room's DBUtil under its compiled name. */
object l_2 {
    /** performBlocking, with the block first. */
    @JvmStatic
    fun <R> z(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
        performBlocking(db, isReadOnly, inTransaction, block)
}
