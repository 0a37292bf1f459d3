/*
 * Packs unrelated one-argument callbacks into one class, chosen by kind and fed the string arg.
 * Kinds 0 to 2 run SQL on a SQLiteConnection and map the rows to lists, kind 3 returns arg, kind 4
 * sets navigation options, kinds 5 to 7 build an updated ChatMessage, and any other kind writes
 * arg to settings. PhotoRepository.observeByEvent builds kind 0 and passes it to Room's
 * createFlow, which calls invoke with a connection each time a watched table changes. Each SQL
 * branch prepares, binds, steps through every row and closes its statement in finally, so the list
 * it returns is fully built before the statement closes.
 */
package app.photo

import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.assistant.ChatMessage
import app.data.TextCodec
import app.event.EventPhotoRow
import app.locale.isSystemLanguage
import app.settings.SettingsEditor
import app.settings.SettingsKeys
import app.settings.SettingsStore
import app.settings.put
import app.text.localized

/**
 * p0's type must match kind: a connection for 0 to 2, NavOptionsBuilder for 4, ChatMessage for 5
 * to 7 and SettingsEditor for any other kind. A mismatched as cast throws ClassCastException, and
 * kind 3 never touches p0.
 */
class PhotoSqlAction(val arg: String, val kind: Int) : (Any?) -> Any? {
    /**
     * The result is Any? so each branch can return its own type, and callers must cast to what
     * their kind yields.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            // Picks at most three photos for the event key. It drops non-best members of
            // photo_group (ungrouped photos stay), screenshots, and photos tagged document or
            // screen_text. It then ranks by face count and then by sharpness, with null counted as
            // 0. Example: A has 5 faces; B has 2 faces and sharpness 0.4; C has 2 faces and no
            // sharpness; the order is A, B, C.
            val stmt: SQLiteStatement = (p0 as SQLiteConnection).prepare("SELECT p.* FROM photo p JOIN photo_event pe ON pe.mediaId = p.mediaId\n           WHERE pe.eventKey = ? AND p.mediaId NOT IN (SELECT mediaId FROM photo_group WHERE isBest = 0)\n             AND p.isScreenshot = 0 AND p.mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId IN ('document', 'screen_text'))\n           ORDER BY (SELECT COUNT(*) FROM face f WHERE f.mediaId = p.mediaId) DESC, COALESCE(p.sharpness, 0) DESC LIMIT 3")
            try {
                // Binds the event key to the only ? placeholder, since SQLite parameter indexes
                // start at 1.
                stmt.bindText(1, arg)
                // Columns are found by name in the p.* result, so a missing column throws here
                // rather than while rows are read.
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(stmt, "mediaId")
                val _cursorIndexOfUri: Int = getColumnIndexOrThrow(stmt, "uri")
                val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(stmt, "displayName")
                val _cursorIndexOfBucket: Int = getColumnIndexOrThrow(stmt, "bucket")
                val _cursorIndexOfRelativePath: Int = getColumnIndexOrThrow(stmt, "relativePath")
                val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(stmt, "mimeType")
                val _cursorIndexOfSizeBytes: Int = getColumnIndexOrThrow(stmt, "sizeBytes")
                val _cursorIndexOfWidth: Int = getColumnIndexOrThrow(stmt, "width")
                val _cursorIndexOfHeight: Int = getColumnIndexOrThrow(stmt, "height")
                val _cursorIndexOfDateModifiedSec: Int = getColumnIndexOrThrow(stmt, "dateModifiedSec")
                val _cursorIndexOfTakenAt: Int = getColumnIndexOrThrow(stmt, "takenAt")
                val _cursorIndexOfTakenAtSource: Int = getColumnIndexOrThrow(stmt, "takenAtSource")
                val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(stmt, "latitude")
                val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(stmt, "longitude")
                val _cursorIndexOfMake: Int = getColumnIndexOrThrow(stmt, "make")
                val _cursorIndexOfModel: Int = getColumnIndexOrThrow(stmt, "model")
                val _cursorIndexOfFocalLengthMm: Int = getColumnIndexOrThrow(stmt, "focalLengthMm")
                val _cursorIndexOfFNumber: Int = getColumnIndexOrThrow(stmt, "fNumber")
                val _cursorIndexOfExposureSec: Int = getColumnIndexOrThrow(stmt, "exposureSec")
                val _cursorIndexOfIso: Int = getColumnIndexOrThrow(stmt, "iso")
                val _cursorIndexOfIsScreenshot: Int = getColumnIndexOrThrow(stmt, "isScreenshot")
                val _cursorIndexOfStage: Int = getColumnIndexOrThrow(stmt, "stage")
                val _cursorIndexOfPlaceLabel: Int = getColumnIndexOrThrow(stmt, "placeLabel")
                val _cursorIndexOfPlaceCity: Int = getColumnIndexOrThrow(stmt, "placeCity")
                val _cursorIndexOfPlaceRegion: Int = getColumnIndexOrThrow(stmt, "placeRegion")
                val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(stmt, "countryCode")
                val _cursorIndexOfGeoDone: Int = getColumnIndexOrThrow(stmt, "geoDone")
                val _cursorIndexOfEstPlaceLabel: Int = getColumnIndexOrThrow(stmt, "estPlaceLabel")
                val _cursorIndexOfEstConfidence: Int = getColumnIndexOrThrow(stmt, "estConfidence")
                val _cursorIndexOfEstCity: Int = getColumnIndexOrThrow(stmt, "estCity")
                val _cursorIndexOfEstLat: Int = getColumnIndexOrThrow(stmt, "estLat")
                val _cursorIndexOfEstLon: Int = getColumnIndexOrThrow(stmt, "estLon")
                val _cursorIndexOfEstLevel: Int = getColumnIndexOrThrow(stmt, "estLevel")
                val _cursorIndexOfEstReason: Int = getColumnIndexOrThrow(stmt, "estReason")
                val _cursorIndexOfPlaceSource: Int = getColumnIndexOrThrow(stmt, "placeSource")
                val _cursorIndexOfSharpness: Int = getColumnIndexOrThrow(stmt, "sharpness")
                val _cursorIndexOfBrightness: Int = getColumnIndexOrThrow(stmt, "brightness")
                // Stays an empty list, not null, when no photo matches.
                val _result: MutableList<PhotoEntity> = mutableListOf()
                while (stmt.step()) {
                    // Arguments are positional and must follow PhotoEntity's constructor order.
                    // Columns read without an isNull check are read as non-null: mediaId, uri,
                    // sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource,
                    // isScreenshot, stage and geoDone. isScreenshot maps 0 to false and any other
                    // integer to true, and width, height, iso, stage, geoDone and estLevel are
                    // narrowed from Long with toInt.
                    val _item: PhotoEntity = PhotoEntity(
                        stmt.getLong(_cursorIndexOfMediaId),
                        stmt.getText(_cursorIndexOfUri),
                        if (stmt.isNull(_cursorIndexOfDisplayName)) null else stmt.getText(_cursorIndexOfDisplayName),
                        if (stmt.isNull(_cursorIndexOfBucket)) null else stmt.getText(_cursorIndexOfBucket),
                        if (stmt.isNull(_cursorIndexOfRelativePath)) null else stmt.getText(_cursorIndexOfRelativePath),
                        if (stmt.isNull(_cursorIndexOfMimeType)) null else stmt.getText(_cursorIndexOfMimeType),
                        stmt.getLong(_cursorIndexOfSizeBytes),
                        stmt.getLong(_cursorIndexOfWidth).toInt(),
                        stmt.getLong(_cursorIndexOfHeight).toInt(),
                        stmt.getLong(_cursorIndexOfDateModifiedSec),
                        stmt.getLong(_cursorIndexOfTakenAt),
                        stmt.getText(_cursorIndexOfTakenAtSource),
                        if (stmt.isNull(_cursorIndexOfLatitude)) null else stmt.getDouble(_cursorIndexOfLatitude),
                        if (stmt.isNull(_cursorIndexOfLongitude)) null else stmt.getDouble(_cursorIndexOfLongitude),
                        if (stmt.isNull(_cursorIndexOfMake)) null else stmt.getText(_cursorIndexOfMake),
                        if (stmt.isNull(_cursorIndexOfModel)) null else stmt.getText(_cursorIndexOfModel),
                        if (stmt.isNull(_cursorIndexOfFocalLengthMm)) null else stmt.getDouble(_cursorIndexOfFocalLengthMm),
                        if (stmt.isNull(_cursorIndexOfFNumber)) null else stmt.getDouble(_cursorIndexOfFNumber),
                        if (stmt.isNull(_cursorIndexOfExposureSec)) null else stmt.getDouble(_cursorIndexOfExposureSec),
                        if (stmt.isNull(_cursorIndexOfIso)) null else stmt.getLong(_cursorIndexOfIso).toInt(),
                        stmt.getLong(_cursorIndexOfIsScreenshot).toInt() != 0,
                        stmt.getLong(_cursorIndexOfStage).toInt(),
                        if (stmt.isNull(_cursorIndexOfPlaceLabel)) null else stmt.getText(_cursorIndexOfPlaceLabel),
                        if (stmt.isNull(_cursorIndexOfPlaceCity)) null else stmt.getText(_cursorIndexOfPlaceCity),
                        if (stmt.isNull(_cursorIndexOfPlaceRegion)) null else stmt.getText(_cursorIndexOfPlaceRegion),
                        if (stmt.isNull(_cursorIndexOfCountryCode)) null else stmt.getText(_cursorIndexOfCountryCode),
                        stmt.getLong(_cursorIndexOfGeoDone).toInt(),
                        if (stmt.isNull(_cursorIndexOfEstPlaceLabel)) null else stmt.getText(_cursorIndexOfEstPlaceLabel),
                        if (stmt.isNull(_cursorIndexOfEstConfidence)) null else stmt.getDouble(_cursorIndexOfEstConfidence),
                        if (stmt.isNull(_cursorIndexOfEstCity)) null else stmt.getText(_cursorIndexOfEstCity),
                        if (stmt.isNull(_cursorIndexOfEstLat)) null else stmt.getDouble(_cursorIndexOfEstLat),
                        if (stmt.isNull(_cursorIndexOfEstLon)) null else stmt.getDouble(_cursorIndexOfEstLon),
                        if (stmt.isNull(_cursorIndexOfEstLevel)) null else stmt.getLong(_cursorIndexOfEstLevel).toInt(),
                        if (stmt.isNull(_cursorIndexOfEstReason)) null else stmt.getText(_cursorIndexOfEstReason),
                        if (stmt.isNull(_cursorIndexOfPlaceSource)) null else stmt.getText(_cursorIndexOfPlaceSource),
                        if (stmt.isNull(_cursorIndexOfSharpness)) null else stmt.getDouble(_cursorIndexOfSharpness),
                        if (stmt.isNull(_cursorIndexOfBrightness)) null else stmt.getDouble(_cursorIndexOfBrightness),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally frees the statement even when binding, a column lookup or a
                // row read throws; the list is already complete, so nothing reads the statement
                // after close.
                stmt.close()
            }
        }
        1 -> {
            // Returns one summary row per photo in the event, without kind 0's exclusions,
            // ordering or limit, so row order is whatever SQLite yields. The LEFT JOIN keeps
            // ungrouped photos, which get a null groupKey and, via COALESCE, isBest 0. sensitive
            // is 1 for a screenshot or for a document or screen_text concept. analyzed is 1 once
            // stage reaches 2, so stage 1 reads false and stage 3 reads true.
            val stmt: SQLiteStatement = (p0 as SQLiteConnection).prepare("SELECT p.mediaId AS id, p.uri, p.takenAt, p.sharpness,\n                  (SELECT COUNT(*) FROM face f WHERE f.mediaId = p.mediaId) AS faces,\n                  g.groupKey AS groupKey, COALESCE(g.isBest, 0) AS isBest,\n                  (p.isScreenshot OR EXISTS(SELECT 1 FROM photo_concept c WHERE c.mediaId = p.mediaId AND c.conceptId IN ('document', 'screen_text'))) AS sensitive,\n                  (p.stage >= 2) AS analyzed\n           FROM photo p JOIN photo_event pe ON pe.mediaId = p.mediaId\n           LEFT JOIN photo_group g ON g.mediaId = p.mediaId WHERE pe.eventKey = ?")
            try {
                stmt.bindText(1, arg)
                val _result: MutableList<EventPhotoRow> = mutableListOf()
                while (stmt.step()) {
                    // Columns are read by position in SELECT order: id, uri, takenAt, sharpness,
                    // faces, groupKey, isBest, sensitive, analyzed. Reordering the query without
                    // changing these indexes mixes up fields.
                    val _tmpId: Long = stmt.getLong(0)
                    val _tmpUri: String = stmt.getText(1)
                    val _tmpTakenAt: Long = stmt.getLong(2)
                    val _tmpSharpness: Double? = if (stmt.isNull(3)) null else stmt.getDouble(3)
                    // The count comes from COUNT(*), so it is never null and is 0 for a photo with
                    // no face rows.
                    val _tmpFaces: Int = stmt.getLong(4).toInt()
                    val _tmpGroupKey: String? = if (stmt.isNull(5)) null else stmt.getText(5)
                    // The three SQL booleans arrive as integers, and any nonzero value means true.
                    val _tmpIsBest: Boolean = stmt.getLong(6).toInt() != 0
                    val _tmpSensitive: Boolean = stmt.getLong(7).toInt() != 0
                    val _tmpAnalyzed: Boolean = stmt.getLong(8).toInt() != 0
                    _result.add(
                        EventPhotoRow(
                            _tmpId,
                            _tmpUri,
                            _tmpTakenAt,
                            _tmpSharpness,
                            _tmpFaces,
                            _tmpGroupKey,
                            _tmpIsBest,
                            _tmpSensitive,
                            _tmpAnalyzed,
                        )
                    )
                }
                // An event with no photos yields an empty list.
                _result
            } finally {
                stmt.close()
            }
        }
        2 -> {
            // Lists up to 20 stage 1 photos: those whose local-time month and day equal arg come
            // first, and each half is ordered newest first. takenAt is in milliseconds, so it is
            // divided by 1000 for unixepoch. arg must be in strftime's zero-padded MM-DD form,
            // e.g. 03-07; a value like 3-7 never matches, so every photo then sorts by takenAt
            // alone. With arg 12-25, a photo from 25 December of an older year comes before a
            // newer one from 1 January.
            val stmt: SQLiteStatement = (p0 as SQLiteConnection).prepare("SELECT * FROM photo WHERE stage = 1\n           ORDER BY (strftime('%m-%d', takenAt / 1000, 'unixepoch', 'localtime') = ?) DESC, takenAt DESC LIMIT ?")
            try {
                stmt.bindText(1, arg)
                // The row limit is bound as the second parameter and fixed at 20 here.
                stmt.bindLong(2, 20L)
                val _cursorIndexOfMediaId: Int = getColumnIndexOrThrow(stmt, "mediaId")
                val _cursorIndexOfUri: Int = getColumnIndexOrThrow(stmt, "uri")
                val _cursorIndexOfDisplayName: Int = getColumnIndexOrThrow(stmt, "displayName")
                val _cursorIndexOfBucket: Int = getColumnIndexOrThrow(stmt, "bucket")
                val _cursorIndexOfRelativePath: Int = getColumnIndexOrThrow(stmt, "relativePath")
                val _cursorIndexOfMimeType: Int = getColumnIndexOrThrow(stmt, "mimeType")
                val _cursorIndexOfSizeBytes: Int = getColumnIndexOrThrow(stmt, "sizeBytes")
                val _cursorIndexOfWidth: Int = getColumnIndexOrThrow(stmt, "width")
                val _cursorIndexOfHeight: Int = getColumnIndexOrThrow(stmt, "height")
                val _cursorIndexOfDateModifiedSec: Int = getColumnIndexOrThrow(stmt, "dateModifiedSec")
                val _cursorIndexOfTakenAt: Int = getColumnIndexOrThrow(stmt, "takenAt")
                val _cursorIndexOfTakenAtSource: Int = getColumnIndexOrThrow(stmt, "takenAtSource")
                val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(stmt, "latitude")
                val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(stmt, "longitude")
                val _cursorIndexOfMake: Int = getColumnIndexOrThrow(stmt, "make")
                val _cursorIndexOfModel: Int = getColumnIndexOrThrow(stmt, "model")
                val _cursorIndexOfFocalLengthMm: Int = getColumnIndexOrThrow(stmt, "focalLengthMm")
                val _cursorIndexOfFNumber: Int = getColumnIndexOrThrow(stmt, "fNumber")
                val _cursorIndexOfExposureSec: Int = getColumnIndexOrThrow(stmt, "exposureSec")
                val _cursorIndexOfIso: Int = getColumnIndexOrThrow(stmt, "iso")
                val _cursorIndexOfIsScreenshot: Int = getColumnIndexOrThrow(stmt, "isScreenshot")
                val _cursorIndexOfStage: Int = getColumnIndexOrThrow(stmt, "stage")
                val _cursorIndexOfPlaceLabel: Int = getColumnIndexOrThrow(stmt, "placeLabel")
                val _cursorIndexOfPlaceCity: Int = getColumnIndexOrThrow(stmt, "placeCity")
                val _cursorIndexOfPlaceRegion: Int = getColumnIndexOrThrow(stmt, "placeRegion")
                val _cursorIndexOfCountryCode: Int = getColumnIndexOrThrow(stmt, "countryCode")
                val _cursorIndexOfGeoDone: Int = getColumnIndexOrThrow(stmt, "geoDone")
                val _cursorIndexOfEstPlaceLabel: Int = getColumnIndexOrThrow(stmt, "estPlaceLabel")
                val _cursorIndexOfEstConfidence: Int = getColumnIndexOrThrow(stmt, "estConfidence")
                val _cursorIndexOfEstCity: Int = getColumnIndexOrThrow(stmt, "estCity")
                val _cursorIndexOfEstLat: Int = getColumnIndexOrThrow(stmt, "estLat")
                val _cursorIndexOfEstLon: Int = getColumnIndexOrThrow(stmt, "estLon")
                val _cursorIndexOfEstLevel: Int = getColumnIndexOrThrow(stmt, "estLevel")
                val _cursorIndexOfEstReason: Int = getColumnIndexOrThrow(stmt, "estReason")
                val _cursorIndexOfPlaceSource: Int = getColumnIndexOrThrow(stmt, "placeSource")
                val _cursorIndexOfSharpness: Int = getColumnIndexOrThrow(stmt, "sharpness")
                val _cursorIndexOfBrightness: Int = getColumnIndexOrThrow(stmt, "brightness")
                val _result: MutableList<PhotoEntity> = mutableListOf()
                while (stmt.step()) {
                    // Same name lookup and column-to-constructor mapping as kind 0, so both must
                    // change together if PhotoEntity's columns or constructor change.
                    val _item: PhotoEntity = PhotoEntity(
                        stmt.getLong(_cursorIndexOfMediaId),
                        stmt.getText(_cursorIndexOfUri),
                        if (stmt.isNull(_cursorIndexOfDisplayName)) null else stmt.getText(_cursorIndexOfDisplayName),
                        if (stmt.isNull(_cursorIndexOfBucket)) null else stmt.getText(_cursorIndexOfBucket),
                        if (stmt.isNull(_cursorIndexOfRelativePath)) null else stmt.getText(_cursorIndexOfRelativePath),
                        if (stmt.isNull(_cursorIndexOfMimeType)) null else stmt.getText(_cursorIndexOfMimeType),
                        stmt.getLong(_cursorIndexOfSizeBytes),
                        stmt.getLong(_cursorIndexOfWidth).toInt(),
                        stmt.getLong(_cursorIndexOfHeight).toInt(),
                        stmt.getLong(_cursorIndexOfDateModifiedSec),
                        stmt.getLong(_cursorIndexOfTakenAt),
                        stmt.getText(_cursorIndexOfTakenAtSource),
                        if (stmt.isNull(_cursorIndexOfLatitude)) null else stmt.getDouble(_cursorIndexOfLatitude),
                        if (stmt.isNull(_cursorIndexOfLongitude)) null else stmt.getDouble(_cursorIndexOfLongitude),
                        if (stmt.isNull(_cursorIndexOfMake)) null else stmt.getText(_cursorIndexOfMake),
                        if (stmt.isNull(_cursorIndexOfModel)) null else stmt.getText(_cursorIndexOfModel),
                        if (stmt.isNull(_cursorIndexOfFocalLengthMm)) null else stmt.getDouble(_cursorIndexOfFocalLengthMm),
                        if (stmt.isNull(_cursorIndexOfFNumber)) null else stmt.getDouble(_cursorIndexOfFNumber),
                        if (stmt.isNull(_cursorIndexOfExposureSec)) null else stmt.getDouble(_cursorIndexOfExposureSec),
                        if (stmt.isNull(_cursorIndexOfIso)) null else stmt.getLong(_cursorIndexOfIso).toInt(),
                        stmt.getLong(_cursorIndexOfIsScreenshot).toInt() != 0,
                        stmt.getLong(_cursorIndexOfStage).toInt(),
                        if (stmt.isNull(_cursorIndexOfPlaceLabel)) null else stmt.getText(_cursorIndexOfPlaceLabel),
                        if (stmt.isNull(_cursorIndexOfPlaceCity)) null else stmt.getText(_cursorIndexOfPlaceCity),
                        if (stmt.isNull(_cursorIndexOfPlaceRegion)) null else stmt.getText(_cursorIndexOfPlaceRegion),
                        if (stmt.isNull(_cursorIndexOfCountryCode)) null else stmt.getText(_cursorIndexOfCountryCode),
                        stmt.getLong(_cursorIndexOfGeoDone).toInt(),
                        if (stmt.isNull(_cursorIndexOfEstPlaceLabel)) null else stmt.getText(_cursorIndexOfEstPlaceLabel),
                        if (stmt.isNull(_cursorIndexOfEstConfidence)) null else stmt.getDouble(_cursorIndexOfEstConfidence),
                        if (stmt.isNull(_cursorIndexOfEstCity)) null else stmt.getText(_cursorIndexOfEstCity),
                        if (stmt.isNull(_cursorIndexOfEstLat)) null else stmt.getDouble(_cursorIndexOfEstLat),
                        if (stmt.isNull(_cursorIndexOfEstLon)) null else stmt.getDouble(_cursorIndexOfEstLon),
                        if (stmt.isNull(_cursorIndexOfEstLevel)) null else stmt.getLong(_cursorIndexOfEstLevel).toInt(),
                        if (stmt.isNull(_cursorIndexOfEstReason)) null else stmt.getText(_cursorIndexOfEstReason),
                        if (stmt.isNull(_cursorIndexOfPlaceSource)) null else stmt.getText(_cursorIndexOfPlaceSource),
                        if (stmt.isNull(_cursorIndexOfSharpness)) null else stmt.getDouble(_cursorIndexOfSharpness),
                        if (stmt.isNull(_cursorIndexOfBrightness)) null else stmt.getDouble(_cursorIndexOfBrightness),
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                stmt.close()
            }
        }
        // Returns arg unchanged whatever p0 is, null included.
        3 -> arg
        4 -> {
            (p0 as NavOptionsBuilder).apply {
                // Pops the back stack up to the home route. inclusive is true only when arg equals
                // home, so the existing home entry is popped too; for any other arg, e.g.
                // settings, home stays on the stack.
                popUpTo("home") {
                    inclusive = arg == "home"
                }
                // Reuses the destination if it is already on top instead of pushing a second copy.
                launchSingleTop = true
            }
            // The builder is changed in place, and Unit is returned only to fill the Any? result.
            Unit
        }
        5 -> {
            val state = p0 as ChatMessage
            // Each localized call gets the Korean text first and the English text second.
            val engine = localized("\uac04\ub2e8 \ub2f5\ubcc0", "Basic answer")
            // Appends the failure detail in arg as a new step and switches the engine label to the
            // basic-answer fallback.
            state.copy(
                steps = state.steps + localized(
                    "Gemini \uc5f0\uacb0 \uc2e4\ud328: " + arg,
                    "Gemini connection failed: " + arg,
                ),
                engine = engine,
            )
        }
        6 -> {
            val state = p0 as ChatMessage
            // Sets the message text to arg with leading and trailing whitespace removed, and
            // labels the engine as the cloud one.
            state.copy(
                text = arg.trim(),
                engine = localized("Gemini \u00b7 \ud074\ub77c\uc6b0\ub4dc", "Gemini \u00b7 cloud"),
            )
        }
        7 -> {
            val state = p0 as ChatMessage
            // Trimmed once up front, so both the rewritten branch and the unchanged branch store
            // trimmed text.
            val text = arg.trim()
            // Read on every invoke, so a language change affects the next message without building
            // a new action.
            val language = LanguageSettings.current
            // An explicit ko turns the rewrite on and an explicit en turns it off; any other
            // setting, e.g. fr, defers to isSystemLanguage("ko").
            val korean = if (language == "ko") {
                true
            } else if (language != "en") {
                isSystemLanguage("ko")
            } else {
                false
            }
            state.copy(
                // Korean answers switch formal sentence endings to the polite casual form
                text = if (korean) {
                    // Each replace is literal, covers every occurrence and runs on the previous
                    // call's output, so order matters if a pattern overlaps another one's output.
                    // Text containing none of the patterns passes through unchanged.
                    text
                        .replace("\uc788\ub2f5\ub2c8\ub2e4", "\uc788\uc5b4\uc694")
                        .replace("\uc5c6\ub2f5\ub2c8\ub2e4", "\uc5c6\uc5b4\uc694")
                        .replace("\ub9ce\ub2f5\ub2c8\ub2e4", "\ub9ce\uc544\uc694")
                        .replace("\ud588\ub2f5\ub2c8\ub2e4", "\ud588\uc5b4\uc694")
                        .replace("\uc600\ub2f5\ub2c8\ub2e4", "\uc600\uc5b4\uc694")
                        .replace("\uc774\ub78d\ub2c8\ub2e4", "\uc774\uc5d0\uc694")
                        .replace("\uc788\uc2b5\ub2c8\ub2e4", "\uc788\uc5b4\uc694")
                        .replace("\uc5c6\uc2b5\ub2c8\ub2e4", "\uc5c6\uc5b4\uc694")
                        .replace("\ud588\uc2b5\ub2c8\ub2e4", "\ud588\uc5b4\uc694")
                        .replace("\uc600\uc2b5\ub2c8\ub2e4", "\uc600\uc5b4\uc694")
                        .replace("\uc785\ub2c8\ub2e4", "\uc774\uc5d0\uc694")
                } else {
                    // Non-Korean text is kept as trimmed; only the engine label changes.
                    text
                },
                engine = localized("Gemma \u00b7 \uae30\uae30 \ub0b4", "Gemma \u00b7 on device"),
            )
        }
        else -> {
            // Any kind outside 0 to 7, e.g. 8 or -1, lands here and stores arg.
            val editor = p0 as SettingsEditor
            // arg is encoded by TextCodec before it is stored under the TEXT key, and put comes
            // before commit so the commit carries the new value.
            editor.put(SettingsKeys.TEXT, TextCodec.encode(arg))
            // commit's result is dropped and Unit is returned.
            SettingsStore.commit(editor, 5)
            Unit
        }
    }
}
