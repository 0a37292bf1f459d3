package app.batch

import androidx.sqlite.SQLiteConnection
import app.photo.PhotoGroupEntity
import app.photo.PhotoRepository

/** Writes [items] (photo groups, [kind] 19) through the repository's insert adapter. */
class DaoListAction(
    private val repository: PhotoRepository,
    private val items: List<*>,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection) {
        repository.insertAdapter.insert(connection, items as List<PhotoGroupEntity>)
    }
}
