/*
 * Gives Room the INSERT statement and its binding for one PhotoEntity. createQuery names 37
 * columns with 37 placeholders, and bind passes to bindPhoto, which fills them in that same order.
 * A column added or moved must change the column list, the placeholders and the values array
 * together.
 */
package app.binders

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.photo.PhotoEntity

/** The photo insert adapter, the insert half of the photo upsert. */
class BindAction(val kind: Int) : EntityInsertAdapter<PhotoEntity>() {
    override fun createQuery() =
        "INSERT INTO `photo` (`mediaId`,`uri`,`displayName`,`bucket`,`relativePath`,`mimeType`,`sizeBytes`,`width`,`height`,`dateModifiedSec`,`takenAt`,`takenAtSource`,`latitude`,`longitude`,`make`,`model`,`focalLengthMm`,`fNumber`,`exposureSec`,`iso`,`isScreenshot`,`stage`,`placeLabel`,`placeCity`,`placeRegion`,`countryCode`,`geoDone`,`estPlaceLabel`,`estConfidence`,`estCity`,`estLat`,`estLon`,`estLevel`,`estReason`,`placeSource`,`sharpness`,`brightness`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: PhotoEntity) = bindPhoto(statement, entity)
}

/** Binds the 37 photo columns in table order from index 1. */
fun bindPhoto(st: SQLiteStatement, e: PhotoEntity) {
    // The order must match the column list: array index i binds placeholder i + 1. For example,
    // mediaId at index 0 binds position 1, and brightness at index 36 binds position 37.
    val values = arrayOf<Any?>(
        e.mediaId, e.uri, e.displayName, e.bucket, e.relativePath, e.mimeType, e.sizeBytes, e.width, e.height,
        e.dateModifiedSec, e.takenAt, e.takenAtSource, e.latitude, e.longitude, e.make, e.model, e.focalLengthMm,
        e.fNumber, e.exposureSec, e.iso, e.isScreenshot, e.stage, e.placeLabel, e.placeCity, e.placeRegion,
        e.countryCode, e.geoDone, e.estPlaceLabel, e.estConfidence, e.estCity, e.estLat, e.estLon, e.estLevel,
        e.estReason, e.placeSource, e.sharpness, e.brightness,
    )
    values.forEachIndexed { i, v ->
        when (v) {
            // Null binds SQL NULL. Strings, Doubles and Booleans bind as those types, and an Int
            // is widened to Long. Any other non-null value must already be a Long, or the cast
            // throws.
            null -> st.bindNull(i + 1)
            is String -> st.bindText(i + 1, v)
            is Double -> st.bindDouble(i + 1, v)
            is Boolean -> st.bindBoolean(i + 1, v)
            is Int -> st.bindLong(i + 1, v.toLong())
            else -> st.bindLong(i + 1, v as Long)
        }
    }
}
