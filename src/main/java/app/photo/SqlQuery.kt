/*
 * Runs caller-built SQL on a SQLiteConnection with a list of ids or keys bound to consecutive
 * placeholders. execWithIds steps once for writes, rowsIn maps every result row to a PhotoEntity
 * by column name, and keyUris reads two columns by position. Each returns a lambda that prepares
 * and closes its own statement, so no state is shared between calls. The caller must supply SQL
 * whose placeholder count matches the list size.
 */
package app.photo

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.memory.graph.KeyUri

/** SQL runs whose statement text is built by the caller. */
object PhotoSql {
    /** Runs [sql] with [ids] bound in order. */
    fun execWithIds(sql: String, ids: List<Long>): (SQLiteConnection) -> Unit = { _connection ->
        _connection.prepare(sql).use { st ->
            var i = 1
            // SQLite parameters are 1-based, so i starts at 1. For example, ids [7, 9] bind 7 to
            // ?1 and 9 to ?2, and an empty list binds nothing.
            for (id in ids) {
                st.bindLong(i, id)
                i++
            }
            // Stepped only once, so any rows a query returns are ignored; this suits UPDATE or
            // DELETE text.
            st.step()
        }
    }

    /**
     * Reads full photo rows for the bound ids. The SELECT must return every column named below,
     * since each lookup throws when one is absent.
     */
    fun rowsIn(sql: String, ids: List<Long>): (SQLiteConnection) -> List<PhotoEntity> = { _connection ->
        _connection.prepare(sql).use { st ->
            var i = 1
            for (id in ids) {
                st.bindLong(i, id)
                i++
            }
            // Column positions are resolved by name once, before stepping, so the SELECT may list
            // its columns in any order.
            val colMediaId = getColumnIndexOrThrow(st, "mediaId")
            val colUri = getColumnIndexOrThrow(st, "uri")
            val colDisplayName = getColumnIndexOrThrow(st, "displayName")
            val colBucket = getColumnIndexOrThrow(st, "bucket")
            val colRelativePath = getColumnIndexOrThrow(st, "relativePath")
            val colMimeType = getColumnIndexOrThrow(st, "mimeType")
            val colSizeBytes = getColumnIndexOrThrow(st, "sizeBytes")
            val colWidth = getColumnIndexOrThrow(st, "width")
            val colHeight = getColumnIndexOrThrow(st, "height")
            val colDateModifiedSec = getColumnIndexOrThrow(st, "dateModifiedSec")
            val colTakenAt = getColumnIndexOrThrow(st, "takenAt")
            val colTakenAtSource = getColumnIndexOrThrow(st, "takenAtSource")
            val colLatitude = getColumnIndexOrThrow(st, "latitude")
            val colLongitude = getColumnIndexOrThrow(st, "longitude")
            val colMake = getColumnIndexOrThrow(st, "make")
            val colModel = getColumnIndexOrThrow(st, "model")
            val colFocalLengthMm = getColumnIndexOrThrow(st, "focalLengthMm")
            val colFNumber = getColumnIndexOrThrow(st, "fNumber")
            val colExposureSec = getColumnIndexOrThrow(st, "exposureSec")
            val colIso = getColumnIndexOrThrow(st, "iso")
            val colIsScreenshot = getColumnIndexOrThrow(st, "isScreenshot")
            val colStage = getColumnIndexOrThrow(st, "stage")
            val colPlaceLabel = getColumnIndexOrThrow(st, "placeLabel")
            val colPlaceCity = getColumnIndexOrThrow(st, "placeCity")
            val colPlaceRegion = getColumnIndexOrThrow(st, "placeRegion")
            val colCountryCode = getColumnIndexOrThrow(st, "countryCode")
            // geoDone is read without a null check, like the other non-null fields of PhotoEntity.
            val colGeoDone = getColumnIndexOrThrow(st, "geoDone")
            val colEstPlaceLabel = getColumnIndexOrThrow(st, "estPlaceLabel")
            val colEstConfidence = getColumnIndexOrThrow(st, "estConfidence")
            val colEstCity = getColumnIndexOrThrow(st, "estCity")
            // estLat and estLon are the columns PhotoLocationUpdate.estimate fills, and they are
            // NULL when it was given no coordinates.
            val colEstLat = getColumnIndexOrThrow(st, "estLat")
            val colEstLon = getColumnIndexOrThrow(st, "estLon")
            val colEstLevel = getColumnIndexOrThrow(st, "estLevel")
            val colEstReason = getColumnIndexOrThrow(st, "estReason")
            val colPlaceSource = getColumnIndexOrThrow(st, "placeSource")
            val colSharpness = getColumnIndexOrThrow(st, "sharpness")
            val colBrightness = getColumnIndexOrThrow(st, "brightness")
            val list = ArrayList<PhotoEntity>()
            // Each step advances one row until it returns false. Nullable columns go through
            // isNull so they become Kotlin null, because getDouble and getText return non-null
            // values.
            while (st.step()) {
                // Arguments are positional and must follow PhotoEntity's constructor order.
                // isScreenshot is true for any nonzero value, such as 1 or 2, and width, height,
                // iso, stage, geoDone and estLevel are narrowed from Long to Int.
                list.add(
                    PhotoEntity(
                        st.getLong(colMediaId), st.getText(colUri),
                        if (st.isNull(colDisplayName)) null else st.getText(colDisplayName),
                        if (st.isNull(colBucket)) null else st.getText(colBucket),
                        if (st.isNull(colRelativePath)) null else st.getText(colRelativePath),
                        if (st.isNull(colMimeType)) null else st.getText(colMimeType),
                        st.getLong(colSizeBytes), st.getLong(colWidth).toInt(), st.getLong(colHeight).toInt(),
                        st.getLong(colDateModifiedSec), st.getLong(colTakenAt), st.getText(colTakenAtSource),
                        if (st.isNull(colLatitude)) null else st.getDouble(colLatitude),
                        if (st.isNull(colLongitude)) null else st.getDouble(colLongitude),
                        if (st.isNull(colMake)) null else st.getText(colMake),
                        if (st.isNull(colModel)) null else st.getText(colModel),
                        if (st.isNull(colFocalLengthMm)) null else st.getDouble(colFocalLengthMm),
                        if (st.isNull(colFNumber)) null else st.getDouble(colFNumber),
                        if (st.isNull(colExposureSec)) null else st.getDouble(colExposureSec),
                        if (st.isNull(colIso)) null else st.getLong(colIso).toInt(),
                        st.getLong(colIsScreenshot).toInt() != 0, st.getLong(colStage).toInt(),
                        if (st.isNull(colPlaceLabel)) null else st.getText(colPlaceLabel),
                        if (st.isNull(colPlaceCity)) null else st.getText(colPlaceCity),
                        if (st.isNull(colPlaceRegion)) null else st.getText(colPlaceRegion),
                        if (st.isNull(colCountryCode)) null else st.getText(colCountryCode),
                        st.getLong(colGeoDone).toInt(),
                        if (st.isNull(colEstPlaceLabel)) null else st.getText(colEstPlaceLabel),
                        if (st.isNull(colEstConfidence)) null else st.getDouble(colEstConfidence),
                        if (st.isNull(colEstCity)) null else st.getText(colEstCity),
                        if (st.isNull(colEstLat)) null else st.getDouble(colEstLat),
                        if (st.isNull(colEstLon)) null else st.getDouble(colEstLon),
                        if (st.isNull(colEstLevel)) null else st.getLong(colEstLevel).toInt(),
                        if (st.isNull(colEstReason)) null else st.getText(colEstReason),
                        if (st.isNull(colPlaceSource)) null else st.getText(colPlaceSource),
                        if (st.isNull(colSharpness)) null else st.getDouble(colSharpness),
                        if (st.isNull(colBrightness)) null else st.getDouble(colBrightness),
                    ),
                )
            }
            // Yields an empty list, not null, when no rows match.
            list
        }
    }

    /** Runs [sql] with [keys] bound in order; reads (key, uri) rows. */
    fun keyUris(sql: String, keys: List<String>): (SQLiteConnection) -> List<KeyUri> = { _connection ->
        _connection.prepare(sql).use { st ->
            var i = 1
            // Keys are bound as text to ?1, ?2 and so on, in list order.
            for (key in keys) {
                st.bindText(i, key)
                i++
            }
            val list = ArrayList<KeyUri>()
            // Column 0 must be the key and column 1 the uri, because they are read by position
            // rather than by name; a NULL uri becomes null.
            while (st.step()) {
                list.add(KeyUri(st.getText(0), if (st.isNull(1)) null else st.getText(1)))
            }
            // Rows keep the order in which the SQL returns them.
            list
        }
    }
}
