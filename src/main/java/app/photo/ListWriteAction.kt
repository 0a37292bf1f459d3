/*
 * Wraps bulk person-row writes as connection lambdas that hand the rows to one of two adapters on
 * a PhotoDaoImpl.
 */
package app.photo

import androidx.sqlite.SQLiteConnection
import app.photo.PersonEntity as PersonRow

/** Batch write actions. */
internal object FaceWriteAction {
    fun insert(dao: PhotoDaoImpl, rows: List<PersonRow>): (SQLiteConnection) -> Unit = { _connection ->
        dao.insertAdapter.insert(_connection, rows)
    }

    /**
     * Differs from insert only in which adapter of dao receives the rows.
     */
    fun replace(dao: PhotoDaoImpl, rows: List<PersonRow>): (SQLiteConnection) -> Unit = { _connection ->
        dao.replaceAdapter.insert(_connection, rows)
    }
}
