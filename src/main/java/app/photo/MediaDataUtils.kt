/*
 * Provides the Room migration that runs script 0, a cascading delete of photos across every table
 * keyed by mediaId along with their face image files and notes, and little-endian conversion
 * between float arrays and byte arrays.
 */
package app.photo

import android.content.Context
import com.telvoto.app.data.db.MemoryDatabase
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Schema 1 to 2 runs script 0, the only script on the SupportSQLiteDatabase path.
 */
val MIGRATION_1_2 = AppMigration(1, 2, 0)

/**
 * 指定した写真の関連データを 400 件ずつ削除する。
 * DB 行に加え、顔の切り抜き画像(faces/<faceId>.jpg)と ai_notes のメモも消す。
 */
fun deleteMedia(context: Context, db: MemoryDatabase, mediaIds: ArrayList<Long>) {
    if (mediaIds.isEmpty()) return
    val sql = db.openHelper.writableDatabase
    val faceDir = File(context.filesDir, "faces")
    for (chunk in mediaIds.chunked(400)) {
        // The ids are Longs, so joining them gives a plain numeric list such as 5,8,13 that needs
        // no quoting.
        val inList = chunk.joinToString(",")
        // Face ids and event keys are read before the transaction, because the rows holding them
        // are deleted inside it.
        val faceIds = ArrayList<Long>()
        sql.query("SELECT id FROM face WHERE mediaId IN ($inList)").use { cursor ->
            while (cursor.moveToNext()) {
                faceIds.add(cursor.getLong(0))
            }
        }
        val eventKeys = ArrayList<String>()
        sql.query("SELECT DISTINCT eventKey FROM photo_event WHERE mediaId IN ($inList)").use { cursor ->
            while (cursor.moveToNext()) {
                eventKeys.add(cursor.getString(0))
            }
        }
        db.runInTransaction {
            sql.execSQL("DELETE FROM face WHERE mediaId IN ($inList)")
            sql.execSQL("DELETE FROM photo_concept WHERE mediaId IN ($inList)")
            sql.execSQL("DELETE FROM photo_embedding WHERE mediaId IN ($inList)")
            sql.execSQL("DELETE FROM photo_event WHERE mediaId IN ($inList)")
            sql.execSQL("DELETE FROM photo_group WHERE mediaId IN ($inList)")
            sql.execSQL("DELETE FROM location_decision WHERE mediaId IN ($inList)")
            for (mediaId in chunk) {
                sql.execSQL("DELETE FROM photo WHERE mediaId = ?", arrayOf<Any>(mediaId))
            }
            // 写真が残らなくなったイベントを片付ける
            for (key in eventKeys) {
                // An event linked to photos 1 and 2 survives deleting only photo 1; links still
                // waiting in a later chunk keep it until that chunk deletes them.
                sql.execSQL(
                    "DELETE FROM event WHERE `key` = ? AND NOT EXISTS (SELECT 1 FROM photo_event WHERE eventKey = ?)",
                    arrayOf<Any>(key, key)
                )
            }
        }
        // Files and notes are removed only after the transaction commits, so if it throws they
        // stay in place.
        for (faceId in faceIds) {
            File(faceDir, "$faceId.jpg").delete()
        }
        val editor = context.getSharedPreferences("ai_notes", 0).edit()
        for (mediaId in chunk) {
            editor.remove("photo:$mediaId")
            editor.remove("caption:$mediaId")
        }
        editor.apply()
    }
}

/** リトルエンディアンの float 列としてバイト配列に詰める。 */
fun FloatArray.toBytes(): ByteArray {
    val buffer = ByteBuffer.allocate(size * 4).order(ByteOrder.LITTLE_ENDIAN)
    for (f in this) {
        buffer.putFloat(f)
    }
    return buffer.array()
}

/** リトルエンディアンの float 列として読み出す。 */
fun ByteArray.toFloats(): FloatArray {
    val buffer = ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer()
    // remaining() is the byte count divided by 4, so 10 bytes give 2 floats and the last 2 bytes
    // are ignored.
    val floats = FloatArray(buffer.remaining())
    buffer.get(floats)
    return floats
}
