package app.flow

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

/** Room's createFlow: [block] re-run whenever one of [tables] changes. */
fun <R> RoomDatabase.observeQuery(inTransaction: Boolean, tables: Array<String>, block: (SQLiteConnection) -> R): Flow<R> =
    createFlow(this, inTransaction, tables, block)
