package app.assistant

import androidx.sqlite.db.SimpleSQLiteQuery
import app.search.ParsedQuery
import app.search.buildWhereClause
import app.photo.PhotoEntity as Photo
import app.photo.PhotoEntity as PhotoGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * A live photo list. With a search [parsed] that has chips it runs that query's
 * where clause against the photo table, newest first; otherwise it is empty.
 */
internal fun AssistantViewModel.collectPhotos(parsed: ParsedQuery?): Flow<List<Photo>> =
    if (parsed == null || parsed.chips.isEmpty()) {
        // A null query, or one with no chips, emits one empty list and never touches the database.
        flowOf(emptyList())
    } else {
        val where = parsed.buildWhereClause(true)
        // An empty clause drops WHERE, so every photo matches, still capped at the 500 newest.
        val cond = if (where.first.isEmpty()) "" else " WHERE ${where.first}"
        val cq = SimpleSQLiteQuery(
            "SELECT * FROM photo$cond ORDER BY takenAt DESC LIMIT 500",
            where.second.toTypedArray(),
        )
        photoDao.observeRaw(cq)
    }

/** A live photo-group list; [dateOnly] picks which of the two group queries is observed. */
internal fun AssistantViewModel.collectPhotoGroups(dateOnly: Boolean): Flow<List<PhotoGroup>> =
    if (dateOnly) {
        photoGroupDao.observeGrouped()
    } else {
        photoGroupDao.observeUngrouped()
    }
