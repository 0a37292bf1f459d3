/*
 * Runs one of five fixed SQL statements on a caller-supplied SQLite connection, picking the
 * statement from the type code and binding the two constructor values as its parameters. The same
 * two values take each statement's own meaning: the string fills a work spec id, an event key or a
 * month-day filter, and the int fills a generation, a stop reason, a minimum count or a year
 * bound. Each branch prepares a statement, binds, steps, maps any rows to Kotlin objects and
 * closes the statement in a finally block. An instance is a Function1 over the connection, so it
 * is passed where a connection-taking function is expected, as SystemIdInfoDao does with type 0.
 */
package app.db.query

import app.photo.PhotoEntity
import dbutil.SQLiteStatementUtil
import sqlite.SQLiteConnection

/**
 * Runs one prepared query, chosen by [_query_type], against the given connection.
 * Types 0, 3 and the default return rows; types 1 and 2 are updates and return [Unit].
 */
class DbQuery(
    public val work_spec_id: String,
    public val generation: Int,
    public val _query_type: Int
) : Function1<SQLiteConnection, Any?> {
    /**
     * Fixes the type to 2, the stop_reason update; the arguments come in the order (generation,
     * id), the reverse of the primary constructor, so DbQuery(5, "abc") sets stop_reason to 5 on
     * the row whose id is "abc".
     */
    constructor(generation: Int, work_spec_id: String) : this(work_spec_id, generation, 2)

    /**
     * Returns a SystemIdInfo or null for type 0, a List<String> for type 3, a List<PhotoEntity>
     * for any type other than 0 to 3, and Unit for types 1 and 2, so callers cast the result to
     * the type they asked for. An exception thrown inside a try still closes the statement before
     * it propagates.
     */
    override fun invoke(_connection: SQLiteConnection): Any? {
        // Only 0 to 3 are matched explicitly, so any other value, negative ones included, runs the
        // photo query in the else branch.
        when (this._query_type) {
            0 -> {
                var _stmt = _connection.prepare(
                        "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?")
                try {
                    // Parameter positions are 1-based: 1 is the work spec id, 2 the generation
                    // widened to Long.
                    _stmt.bindText(1, this.work_spec_id)
                    _stmt.bindLong(2, this.generation.toLong())
                    // Column indexes are resolved by name before stepping, so the column order of
                    // SELECT * does not matter, and a missing column throws here instead of
                    // reading the wrong field.
                    val _columnIndexOfWorkSpecId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                            "work_spec_id")
                    val _columnIndexOfGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                            "generation")
                    val _columnIndexOfSystemId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt,
                            "system_id")
                    // Only the first row is read: an empty result makes step() return false and
                    // yields null rather than an exception, and any further matching rows are
                    // ignored.
                    val _result: SystemIdInfo?
                    if (_stmt.step()) {
                        val _tmpWorkSpecId: String
                        _tmpWorkSpecId = _stmt.getText(_columnIndexOfWorkSpecId)
                        val _tmpGeneration: Int
                        // SQLite integers come back as Long and are narrowed with toInt(), which
                        // keeps only the low 32 bits of a value outside the Int range.
                        _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpSystemId: Int
                        _tmpSystemId = _stmt.getLong(_columnIndexOfSystemId).toInt()
                        _result = SystemIdInfo(_tmpWorkSpecId, _tmpGeneration, _tmpSystemId)
                    } else {
                        _result = null
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the caller gets the result.
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            1 -> {
                // Sets the override column to a fixed constant only on the row whose id matches
                // and whose override generation equals the bound generation; with no such row
                // nothing changes and nothing reports it.
                var _stmt = _connection.prepare(
                        "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)")
                try {
                    _stmt.bindText(1, this.work_spec_id)
                    _stmt.bindLong(2, this.generation.toLong())
                    // One step executes the update; its outcome and the changed-row count are not
                    // read, and control falls out of the when to return Unit.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            2 -> {
                var _stmt = _connection.prepare("UPDATE workspec SET stop_reason=? WHERE id=?")
                try {
                    // Here the int is bound as the new stop_reason value and the string as the row
                    // id, the reverse of the parameter positions in the other branches.
                    _stmt.bindLong(1, this.generation.toLong())
                    _stmt.bindText(2, this.work_spec_id)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                // Collects labels of concepts tagged on the media of one event, skipping the
                // document and screen_text concepts, keeping only concepts counted at least a
                // given number of times, and putting the most frequent first; grouping by
                // conceptId makes each concept give one row.
                var _stmt = _connection.prepare(
                        "SELECT pc.label FROM photo_event pe JOIN photo_concept pc ON pc.mediaId = pe.mediaId WHERE pe.eventKey = ? AND pc.conceptId NOT IN ('document', 'screen_text') GROUP BY pc.conceptId HAVING COUNT(*) >= ? ORDER BY COUNT(*) DESC LIMIT ?")
                try {
                    // The string is bound as the event key and the int as the HAVING minimum
                    // count.
                    _stmt.bindText(1, this.work_spec_id)
                    _stmt.bindLong(2, this.generation.toLong())
                    // The LIMIT is fixed at 2, so at most two labels come back: with a minimum of
                    // 3 and concept counts 5, 4 and 3, only the labels counted 5 and 4 are
                    // returned.
                    _stmt.bindLong(3, 2)
                    // When no concept reaches the minimum, an empty list is returned, not null.
                    val _result = mutableListOf<String>()
                    while (_stmt.step()) {
                        val _item: String
                        // Column 0 is the only selected column, pc.label, so it is read by
                        // position instead of by name.
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Selects up to 40 non-screenshot photos at stage 2 or later, not tagged document
                // or screen_text, taken on a given month and day in an earlier year, newest first.
                // takenAt is divided by 1000 before the 'unixepoch' modifier, which reads seconds,
                // and 'localtime' makes the month and day follow the device's local calendar
                // instead of UTC.
                var _stmt = _connection.prepare("""
        SELECT * FROM photo
        WHERE isScreenshot = 0 AND stage >= 2
          AND mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))
          AND strftime('%m-%d', takenAt / 1000, 'unixepoch', 'localtime') = ?
          AND CAST(strftime('%Y', takenAt / 1000, 'unixepoch', 'localtime') AS INTEGER) < ?
        ORDER BY takenAt DESC LIMIT 40
        """)
                try {
                    // The string is compared against strftime's '%m-%d' output, which is
                    // zero-padded, so "03-07" can match while "3-7" never does.
                    _stmt.bindText(1, this.work_spec_id)
                    // The int is an exclusive year bound: with bound Y, photos from year Y and
                    // later are dropped and only the same month and day from earlier years remain.
                    _stmt.bindLong(2, this.generation.toLong())
                    // All indexes are resolved once before the loop so each row read is a plain
                    // index lookup; a schema lacking any of these names throws before any row is
                    // read.
                    val _columnIndexOfMediaId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mediaId")
                    val _columnIndexOfUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri")
                    val _columnIndexOfDisplayName =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "displayName")
                    val _columnIndexOfBucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "bucket")
                    val _columnIndexOfRelativePath =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relativePath")
                    val _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mimeType")
                    val _columnIndexOfSizeBytes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sizeBytes")
                    val _columnIndexOfWidth = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "width")
                    val _columnIndexOfHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height")
                    val _columnIndexOfDateModifiedSec =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateModifiedSec")
                    val _columnIndexOfTakenAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "takenAt")
                    val _columnIndexOfTakenAtSource =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "takenAtSource")
                    val _columnIndexOfLatitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "latitude")
                    val _columnIndexOfLongitude = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "longitude")
                    val _columnIndexOfMake = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "make")
                    val _columnIndexOfModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "model")
                    val _columnIndexOfFocalLengthMm =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "focalLengthMm")
                    val _columnIndexOfFNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fNumber")
                    val _columnIndexOfExposureSec =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "exposureSec")
                    val _columnIndexOfIso = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "iso")
                    val _columnIndexOfIsScreenshot =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isScreenshot")
                    val _columnIndexOfStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stage")
                    val _columnIndexOfPlaceLabel =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeLabel")
                    val _columnIndexOfPlaceCity =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeCity")
                    val _columnIndexOfPlaceRegion =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeRegion")
                    val _columnIndexOfCountryCode =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "countryCode")
                    val _columnIndexOfGeoDone = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "geoDone")
                    val _columnIndexOfEstPlaceLabel =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estPlaceLabel")
                    val _columnIndexOfEstConfidence =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estConfidence")
                    val _columnIndexOfEstCity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estCity")
                    val _columnIndexOfEstLat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estLat")
                    val _columnIndexOfEstLon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estLon")
                    val _columnIndexOfEstLevel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estLevel")
                    val _columnIndexOfEstReason = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "estReason")
                    val _columnIndexOfPlaceSource =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "placeSource")
                    val _columnIndexOfSharpness =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharpness")
                    val _columnIndexOfBrightness =
                            SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "brightness")
                    // Rows are appended in query order, so the list stays newest first; no match
                    // gives an empty list.
                    val _result = mutableListOf<PhotoEntity>()
                    while (_stmt.step()) {
                        val _item: PhotoEntity
                        val _tmpMediaId: Long
                        // Columns read without an isNull check, such as mediaId, uri, sizes,
                        // times, takenAtSource, isScreenshot, stage and geoDone, are expected to
                        // be non-null.
                        _tmpMediaId = _stmt.getLong(_columnIndexOfMediaId)
                        val _tmpUri: String
                        _tmpUri = _stmt.getText(_columnIndexOfUri)
                        // Each nullable column is checked with isNull first so a database NULL
                        // maps to Kotlin null rather than to whatever the typed getter returns;
                        // the same pattern repeats for every nullable field below.
                        val _tmpDisplayName: String?
                        if (_stmt.isNull(_columnIndexOfDisplayName)) {
                            _tmpDisplayName = null
                        } else {
                            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
                        }
                        val _tmpBucket: String?
                        if (_stmt.isNull(_columnIndexOfBucket)) {
                            _tmpBucket = null
                        } else {
                            _tmpBucket = _stmt.getText(_columnIndexOfBucket)
                        }
                        val _tmpRelativePath: String?
                        if (_stmt.isNull(_columnIndexOfRelativePath)) {
                            _tmpRelativePath = null
                        } else {
                            _tmpRelativePath = _stmt.getText(_columnIndexOfRelativePath)
                        }
                        val _tmpMimeType: String?
                        if (_stmt.isNull(_columnIndexOfMimeType)) {
                            _tmpMimeType = null
                        } else {
                            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType)
                        }
                        val _tmpSizeBytes: Long
                        _tmpSizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
                        val _tmpWidth: Int
                        // Width and height, like the other Int fields here, are read as Long and
                        // narrowed with toInt().
                        _tmpWidth = _stmt.getLong(_columnIndexOfWidth).toInt()
                        val _tmpHeight: Int
                        _tmpHeight = _stmt.getLong(_columnIndexOfHeight).toInt()
                        val _tmpDateModifiedSec: Long
                        _tmpDateModifiedSec = _stmt.getLong(_columnIndexOfDateModifiedSec)
                        val _tmpTakenAt: Long
                        _tmpTakenAt = _stmt.getLong(_columnIndexOfTakenAt)
                        val _tmpTakenAtSource: String
                        // takenAtSource is non-null text and is read without an isNull check.
                        _tmpTakenAtSource = _stmt.getText(_columnIndexOfTakenAtSource)
                        val _tmpLatitude: Double?
                        if (_stmt.isNull(_columnIndexOfLatitude)) {
                            _tmpLatitude = null
                        } else {
                            _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                        }
                        val _tmpLongitude: Double?
                        if (_stmt.isNull(_columnIndexOfLongitude)) {
                            _tmpLongitude = null
                        } else {
                            _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                        }
                        val _tmpMake: String?
                        if (_stmt.isNull(_columnIndexOfMake)) {
                            _tmpMake = null
                        } else {
                            _tmpMake = _stmt.getText(_columnIndexOfMake)
                        }
                        val _tmpModel: String?
                        if (_stmt.isNull(_columnIndexOfModel)) {
                            _tmpModel = null
                        } else {
                            _tmpModel = _stmt.getText(_columnIndexOfModel)
                        }
                        val _tmpFocalLengthMm: Double?
                        if (_stmt.isNull(_columnIndexOfFocalLengthMm)) {
                            _tmpFocalLengthMm = null
                        } else {
                            _tmpFocalLengthMm = _stmt.getDouble(_columnIndexOfFocalLengthMm)
                        }
                        val _tmpFNumber: Double?
                        if (_stmt.isNull(_columnIndexOfFNumber)) {
                            _tmpFNumber = null
                        } else {
                            _tmpFNumber = _stmt.getDouble(_columnIndexOfFNumber)
                        }
                        val _tmpExposureSec: Double?
                        if (_stmt.isNull(_columnIndexOfExposureSec)) {
                            _tmpExposureSec = null
                        } else {
                            _tmpExposureSec = _stmt.getDouble(_columnIndexOfExposureSec)
                        }
                        val _tmpIso: Int?
                        if (_stmt.isNull(_columnIndexOfIso)) {
                            _tmpIso = null
                        } else {
                            _tmpIso = _stmt.getLong(_columnIndexOfIso).toInt()
                        }
                        val _tmpIsScreenshot: Boolean
                        // Any nonzero stored value maps to true and 0 to false; since the WHERE
                        // clause keeps only rows where isScreenshot is 0, every returned entity
                        // has false here.
                        _tmpIsScreenshot = _stmt.getLong(_columnIndexOfIsScreenshot).toInt() != 0
                        val _tmpStage: Int
                        _tmpStage = _stmt.getLong(_columnIndexOfStage).toInt()
                        val _tmpPlaceLabel: String?
                        if (_stmt.isNull(_columnIndexOfPlaceLabel)) {
                            _tmpPlaceLabel = null
                        } else {
                            _tmpPlaceLabel = _stmt.getText(_columnIndexOfPlaceLabel)
                        }
                        val _tmpPlaceCity: String?
                        if (_stmt.isNull(_columnIndexOfPlaceCity)) {
                            _tmpPlaceCity = null
                        } else {
                            _tmpPlaceCity = _stmt.getText(_columnIndexOfPlaceCity)
                        }
                        val _tmpPlaceRegion: String?
                        if (_stmt.isNull(_columnIndexOfPlaceRegion)) {
                            _tmpPlaceRegion = null
                        } else {
                            _tmpPlaceRegion = _stmt.getText(_columnIndexOfPlaceRegion)
                        }
                        val _tmpCountryCode: String?
                        if (_stmt.isNull(_columnIndexOfCountryCode)) {
                            _tmpCountryCode = null
                        } else {
                            _tmpCountryCode = _stmt.getText(_columnIndexOfCountryCode)
                        }
                        val _tmpGeoDone: Int
                        // geoDone is kept as a plain Int, not a Boolean, so whatever integer is
                        // stored passes through unchanged.
                        _tmpGeoDone = _stmt.getLong(_columnIndexOfGeoDone).toInt()
                        val _tmpEstPlaceLabel: String?
                        if (_stmt.isNull(_columnIndexOfEstPlaceLabel)) {
                            _tmpEstPlaceLabel = null
                        } else {
                            _tmpEstPlaceLabel = _stmt.getText(_columnIndexOfEstPlaceLabel)
                        }
                        val _tmpEstConfidence: Double?
                        if (_stmt.isNull(_columnIndexOfEstConfidence)) {
                            _tmpEstConfidence = null
                        } else {
                            _tmpEstConfidence = _stmt.getDouble(_columnIndexOfEstConfidence)
                        }
                        val _tmpEstCity: String?
                        if (_stmt.isNull(_columnIndexOfEstCity)) {
                            _tmpEstCity = null
                        } else {
                            _tmpEstCity = _stmt.getText(_columnIndexOfEstCity)
                        }
                        val _tmpEstLat: Double?
                        if (_stmt.isNull(_columnIndexOfEstLat)) {
                            _tmpEstLat = null
                        } else {
                            _tmpEstLat = _stmt.getDouble(_columnIndexOfEstLat)
                        }
                        val _tmpEstLon: Double?
                        if (_stmt.isNull(_columnIndexOfEstLon)) {
                            _tmpEstLon = null
                        } else {
                            _tmpEstLon = _stmt.getDouble(_columnIndexOfEstLon)
                        }
                        val _tmpEstLevel: Int?
                        if (_stmt.isNull(_columnIndexOfEstLevel)) {
                            _tmpEstLevel = null
                        } else {
                            _tmpEstLevel = _stmt.getLong(_columnIndexOfEstLevel).toInt()
                        }
                        val _tmpEstReason: String?
                        if (_stmt.isNull(_columnIndexOfEstReason)) {
                            _tmpEstReason = null
                        } else {
                            _tmpEstReason = _stmt.getText(_columnIndexOfEstReason)
                        }
                        val _tmpPlaceSource: String?
                        if (_stmt.isNull(_columnIndexOfPlaceSource)) {
                            _tmpPlaceSource = null
                        } else {
                            _tmpPlaceSource = _stmt.getText(_columnIndexOfPlaceSource)
                        }
                        val _tmpSharpness: Double?
                        if (_stmt.isNull(_columnIndexOfSharpness)) {
                            _tmpSharpness = null
                        } else {
                            _tmpSharpness = _stmt.getDouble(_columnIndexOfSharpness)
                        }
                        val _tmpBrightness: Double?
                        if (_stmt.isNull(_columnIndexOfBrightness)) {
                            _tmpBrightness = null
                        } else {
                            _tmpBrightness = _stmt.getDouble(_columnIndexOfBrightness)
                        }
                        // Arguments are positional, so their order must match the PhotoEntity
                        // constructor exactly; adding or moving a column means updating the index
                        // lookup, the row read and this call together.
                        _item = PhotoEntity(_tmpMediaId, _tmpUri, _tmpDisplayName, _tmpBucket,
                                _tmpRelativePath, _tmpMimeType, _tmpSizeBytes, _tmpWidth, _tmpHeight,
                                _tmpDateModifiedSec, _tmpTakenAt, _tmpTakenAtSource, _tmpLatitude,
                                _tmpLongitude, _tmpMake, _tmpModel, _tmpFocalLengthMm, _tmpFNumber,
                                _tmpExposureSec, _tmpIso, _tmpIsScreenshot, _tmpStage,
                                _tmpPlaceLabel, _tmpPlaceCity, _tmpPlaceRegion, _tmpCountryCode,
                                _tmpGeoDone, _tmpEstPlaceLabel, _tmpEstConfidence, _tmpEstCity,
                                _tmpEstLat, _tmpEstLon, _tmpEstLevel, _tmpEstReason, _tmpPlaceSource,
                                _tmpSharpness, _tmpBrightness)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Runs on both normal return and exception, so a failure while mapping a row
                    // does not leave the statement open.
                    _stmt.close()
                }
            }
        }
        // Reached only by types 1 and 2, whose branches produce no value; every reading branch has
        // already returned from inside its try.
        return Unit
    }
}
