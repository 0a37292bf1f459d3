/*
 * Room insert adapter writing one PhotoGroupEntity into photo_group; createQuery ignores kind, and
 * bind must list the same four columns in the same order.
 */
package app.adapters

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.photo.PhotoGroupEntity

/** The photo_group insert adapter ([kind] 12). */
class InsertAdapters(val kind: Int) : EntityInsertAdapter<PhotoGroupEntity>() {
    override fun createQuery() = "INSERT OR REPLACE INTO `photo_group` (`mediaId`,`groupKey`,`kind`,`isBest`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PhotoGroupEntity) {
        statement.bindLong(1, entity.mediaId)
        statement.bindText(2, entity.groupKey)
        statement.bindText(3, entity.kind)
        // bindBoolean stores isBest as 1 or 0.
        statement.bindBoolean(4, entity.isBest)
    }
}
