/*
 * Room insert adapter for two tables: createQuery picks the SQL by kind, 7 for event and 8 for
 * photo_event, and any other kind throws. bind then fills the placeholders by the entity's runtime
 * type. Nullable text columns go through bindTextOrNull.
 */
package app.adapter

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.photo.EventEntity
import app.photo.PhotoEventEntity

/**
 * Room's insert adapters of the DAO bodies, by [kind]: 7 events, 8 photo-event links. The other
 * kinds the bodies hold are never run.
 */
class RowAdapter(val kind: Int) : EntityInsertAdapter<Any>() {
    override fun createQuery(): String = when (kind) {
        // The sixteen placeholders match, in order, indices 1 to 16 bound for an EventEntity; OR
        // REPLACE overwrites a row that clashes on a unique constraint.
        7 -> "INSERT OR REPLACE INTO `event` (`key`,`kind`,`title`,`userTitle`,`reason`,`rule`,`startAt`,`endAt`,`placeLabel`,`photoCount`,`personCount`,`coverMediaId`,`aiTitle`,`aiSummary`,`aiType`,`aiText`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT OR REPLACE INTO `photo_event` (`mediaId`,`eventKey`) VALUES (?,?)"
        else -> throw UnsupportedOperationException("insert adapter $kind")
    }

    override fun bind(statement: SQLiteStatement, entity: Any) {
        // The branch follows the entity's type, not kind, so callers must pair each entity type
        // with its kind; any other type binds nothing.
        when (entity) {
            is EventEntity -> with(entity) {
                statement.bindText(1, key)
                statement.bindText(2, kind)
                statement.bindText(3, title)
                statement.bindTextOrNull(4, userTitle)
                statement.bindText(5, reason)
                statement.bindText(6, rule)
                statement.bindLong(7, startAt)
                statement.bindLong(8, endAt)
                statement.bindTextOrNull(9, placeLabel)
                statement.bindLong(10, photoCount.toLong())
                statement.bindLong(11, personCount.toLong())
                statement.bindLong(12, coverMediaId)
                statement.bindTextOrNull(13, aiTitle)
                statement.bindTextOrNull(14, aiSummary)
                statement.bindTextOrNull(15, aiType)
                statement.bindTextOrNull(16, aiText)
            }
            is PhotoEventEntity -> {
                statement.bindLong(1, entity.mediaId)
                statement.bindText(2, entity.eventKey)
            }
        }
    }
}

/**
 * A null value becomes SQL NULL, since bindText takes a non-null String.
 */
private fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}
