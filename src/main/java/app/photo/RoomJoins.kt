package app.photo

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteStatement
import app.db.ResultRow

/** The photo row under the name the raw-query code uses. */
typealias MediaEntity = PhotoEntity

/** The raw query's binding function. */
internal val RoomRawQuery.statementWrapper: (SQLiteStatement) -> Unit get() = getBindingFunction()

/** Reads the current row of a raw photo query; absent columns take defaults. */
fun SQLiteStatement.readMediaEntity(): MediaEntity = MediaDao.readMedia(ResultRow.of(this))

/** The photo update adapter (by mediaId), the update half of the photo upsert. */
class QueryRunner(val kind: Int) : EntityDeleteOrUpdateAdapter<PhotoEntity>() {
    override fun createQuery() =
        "UPDATE OR ABORT `photo` SET `mediaId` = ?,`uri` = ?,`displayName` = ?,`bucket` = ?,`relativePath` = ?,`mimeType` = ?,`sizeBytes` = ?,`width` = ?,`height` = ?,`dateModifiedSec` = ?,`takenAt` = ?,`takenAtSource` = ?,`latitude` = ?,`longitude` = ?,`make` = ?,`model` = ?,`focalLengthMm` = ?,`fNumber` = ?,`exposureSec` = ?,`iso` = ?,`isScreenshot` = ?,`stage` = ?,`placeLabel` = ?,`placeCity` = ?,`placeRegion` = ?,`countryCode` = ?,`geoDone` = ?,`estPlaceLabel` = ?,`estConfidence` = ?,`estCity` = ?,`estLat` = ?,`estLon` = ?,`estLevel` = ?,`estReason` = ?,`placeSource` = ?,`sharpness` = ?,`brightness` = ? WHERE `mediaId` = ?"

    override fun bind(statement: SQLiteStatement, entity: PhotoEntity) {
        app.binders.bindPhoto(statement, entity)
        statement.bindLong(38, entity.mediaId)
    }
}
