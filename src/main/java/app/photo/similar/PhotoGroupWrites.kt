/*
 * Rewrites the photo_group table wholesale on the Room helper's writable database inside one
 * transaction.
 */
package app.photo.similar

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.photo.PhotoGroupEntity
import com.telvoto.app.data.db.EventDao

/** Replaces every photo_group row with [rows], in one transaction. */
fun EventDao.replacePhotoGroups(rows: List<PhotoGroupEntity>) {
    val database = db.openHelper.writableDatabase
    database.beginTransaction()
    try {
        database.execSQL("DELETE FROM photo_group")
        for (row in rows) {
            database.insert("photo_group", SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                put("mediaId", row.mediaId)
                put("groupKey", row.groupKey)
                put("kind", row.kind)
                put("isBest", if (row.isBest) 1 else 0)
            })
        }
        // Without this mark, endTransaction in the finally block rolls back the delete as well, so
        // an insert that throws leaves the old groups in place.
        database.setTransactionSuccessful()
    } finally {
        database.endTransaction()
    }
}
