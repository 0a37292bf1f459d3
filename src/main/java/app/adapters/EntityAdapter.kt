package app.adapters

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.sqlite.SQLiteConnection

/** Room's EntityUpsertAdapter under the name the DAO code uses; [flags] is unused. */
class EntityAdapter<T>(insert: EntityInsertAdapter<T>, update: EntityDeleteOrUpdateAdapter<T>, flags: Int) {
    private val adapter = EntityUpsertAdapter(insert, update)

    fun upsert(connection: SQLiteConnection, entities: Iterable<T>) = adapter.upsert(connection, entities)
}
