/*
 * Maps a selector fixed at construction to one operation on the photo, photo_group, photo_concept,
 * person, person_suggestion and face tables, or, for selector 7, to building a text key with no
 * database access. A reading branch compiles its SQL text on the connection passed as the argument
 * and binds any cap or threshold. It then turns each result row into a typed value collected by
 * buildList, or reads one aggregate row. Every branch that opens a statement closes it in a
 * finally block, so it is released even when a column read or a constructor throws. Writing
 * branches run one DELETE or UPDATE and return x_2.a, and the three longest row mappers live in
 * private helpers that the dispatch delegates to.
 */
package app.photo

import C3.x_2
import r2.a_2
import r2.c_2
import u1.z_2
import r2.S
import r2.X
import r2.c
import r2.e
import r2.l

/**
 * Runs the query selected by [i] on the connection passed to [invoke];
 * case 7 instead formats a photo id as a quoted key.
 */
class LibraryQueries(
  val i: Int
) : (Any?) -> Any {
  /**
   * Every branch except 7 casts the argument to a_2, so any other argument fails with a cast
   * exception before SQL text is compiled; branch 7 instead requires a Long. Any selector outside
   * 0 to 28, including negative values, reaches the else branch and deletes every face row, so an
   * unexpected selector is not rejected. Apart from the selector, the object keeps no state
   * between calls.
   */
  override fun invoke(p: Any?): Any = when (i) {
    0 -> {
      // Pairs each photo's id with its modification time in seconds. There is no ORDER BY, so list
      // order is not fixed, and an empty photo table gives an empty list.
      val _stmt: c_2 = (p as a_2).X("SELECT mediaId, dateModifiedSec FROM photo")
      try {
        buildList {
          while (_stmt.S()) {
            val _item: MediaStamp = run {
              val _tmpmediaId: Long
              // Columns are read by fixed positions 0 and 1 because the SELECT lists mediaId and
              // dateModifiedSec explicitly in that order; reordering the SQL columns means
              // changing these positions too.
              _tmpmediaId = _stmt.getLong(0)
              val _tmpdateModifiedSec: Long
              _tmpdateModifiedSec = _stmt.getLong(1)
              MediaStamp(_tmpmediaId, _tmpdateModifiedSec)
            }
            add(_item)
          }
        }
      } finally {
        // The list is fully built inside the try before this runs, so callers never see rows read
        // from a closed statement.
        _stmt.close()
      }
    }
    1 -> {
      // Selects photos at stage 1 or higher that have a latitude and whose geoDone value is
      // exactly 0; a row with geoDone 1 or 2 is skipped. With no ORDER BY, the database decides
      // which rows fill the cap when more qualify.
      val _stmt: c_2 = (p as a_2).X("SELECT * FROM photo WHERE stage >= 1 AND latitude IS NOT NULL AND geoDone = 0 LIMIT ?")
      try {
        val _argIndex: Int = 1
        // The only placeholder, position 1, receives the cap 200. With 350 qualifying photos, one
        // call returns 200 of them.
        _stmt.e(_argIndex, 200L)
        // SELECT * gives no column order in this code, so each position is looked up by name once
        // here and reused for every row instead of being resolved per row.
        val _columnIndexOfMediaId: Int = z_2.o(_stmt, "mediaId")
        val _columnIndexOfUri: Int = z_2.o(_stmt, "uri")
        val _columnIndexOfDisplayName: Int = z_2.o(_stmt, "displayName")
        val _columnIndexOfBucket: Int = z_2.o(_stmt, "bucket")
        val _columnIndexOfRelativePath: Int = z_2.o(_stmt, "relativePath")
        val _columnIndexOfMimeType: Int = z_2.o(_stmt, "mimeType")
        val _columnIndexOfSizeBytes: Int = z_2.o(_stmt, "sizeBytes")
        val _columnIndexOfWidth: Int = z_2.o(_stmt, "width")
        val _columnIndexOfHeight: Int = z_2.o(_stmt, "height")
        val _columnIndexOfDateModifiedSec: Int = z_2.o(_stmt, "dateModifiedSec")
        val _columnIndexOfTakenAt: Int = z_2.o(_stmt, "takenAt")
        val _columnIndexOfTakenAtSource: Int = z_2.o(_stmt, "takenAtSource")
        val _columnIndexOfLatitude: Int = z_2.o(_stmt, "latitude")
        val _columnIndexOfLongitude: Int = z_2.o(_stmt, "longitude")
        val _columnIndexOfMake: Int = z_2.o(_stmt, "make")
        val _columnIndexOfModel: Int = z_2.o(_stmt, "model")
        val _columnIndexOfFocalLengthMm: Int = z_2.o(_stmt, "focalLengthMm")
        val _columnIndexOfFNumber: Int = z_2.o(_stmt, "fNumber")
        val _columnIndexOfExposureSec: Int = z_2.o(_stmt, "exposureSec")
        val _columnIndexOfIso: Int = z_2.o(_stmt, "iso")
        val _columnIndexOfIsScreenshot: Int = z_2.o(_stmt, "isScreenshot")
        val _columnIndexOfStage: Int = z_2.o(_stmt, "stage")
        val _columnIndexOfPlaceLabel: Int = z_2.o(_stmt, "placeLabel")
        val _columnIndexOfPlaceCity: Int = z_2.o(_stmt, "placeCity")
        val _columnIndexOfPlaceRegion: Int = z_2.o(_stmt, "placeRegion")
        val _columnIndexOfCountryCode: Int = z_2.o(_stmt, "countryCode")
        val _columnIndexOfGeoDone: Int = z_2.o(_stmt, "geoDone")
        val _columnIndexOfEstPlaceLabel: Int = z_2.o(_stmt, "estPlaceLabel")
        val _columnIndexOfEstConfidence: Int = z_2.o(_stmt, "estConfidence")
        val _columnIndexOfEstCity: Int = z_2.o(_stmt, "estCity")
        val _columnIndexOfEstLat: Int = z_2.o(_stmt, "estLat")
        val _columnIndexOfEstLon: Int = z_2.o(_stmt, "estLon")
        val _columnIndexOfEstLevel: Int = z_2.o(_stmt, "estLevel")
        val _columnIndexOfEstReason: Int = z_2.o(_stmt, "estReason")
        val _columnIndexOfPlaceSource: Int = z_2.o(_stmt, "placeSource")
        val _columnIndexOfSharpness: Int = z_2.o(_stmt, "sharpness")
        val _columnIndexOfBrightness: Int = z_2.o(_stmt, "brightness")
        buildList {
          while (_stmt.S()) {
            val _item_1: PhotoEntity = run {
              val _tmpmediaId_1: Long
              // mediaId, uri, sizeBytes, width, height, dateModifiedSec, takenAt, takenAtSource,
              // isScreenshot, stage and geoDone are read without a null test and go into non-null
              // fields. Every other column is tested with isNull first and becomes null when SQL
              // NULL.
              _tmpmediaId_1 = _stmt.getLong(_columnIndexOfMediaId)
              val _tmpuri: String
              _tmpuri = _stmt.l(_columnIndexOfUri)
              val _tmpdisplayName: String?
              if (_stmt.isNull(_columnIndexOfDisplayName)) {
                _tmpdisplayName = null
              } else {
                _tmpdisplayName = _stmt.l(_columnIndexOfDisplayName)
              }
              val _tmpbucket: String?
              if (_stmt.isNull(_columnIndexOfBucket)) {
                _tmpbucket = null
              } else {
                _tmpbucket = _stmt.l(_columnIndexOfBucket)
              }
              val _tmprelativePath: String?
              if (_stmt.isNull(_columnIndexOfRelativePath)) {
                _tmprelativePath = null
              } else {
                _tmprelativePath = _stmt.l(_columnIndexOfRelativePath)
              }
              val _tmpmimeType: String?
              if (_stmt.isNull(_columnIndexOfMimeType)) {
                _tmpmimeType = null
              } else {
                _tmpmimeType = _stmt.l(_columnIndexOfMimeType)
              }
              val _tmpsizeBytes: Long
              _tmpsizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
              val _tmpwidth: Int
              // Width and height come back as 64-bit values and toInt keeps only the low 32 bits;
              // an ordinary pixel size such as 4032 passes through unchanged.
              _tmpwidth = _stmt.getLong(_columnIndexOfWidth).toInt()
              val _tmpheight: Int
              _tmpheight = _stmt.getLong(_columnIndexOfHeight).toInt()
              val _tmpdateModifiedSec_1: Long
              _tmpdateModifiedSec_1 = _stmt.getLong(_columnIndexOfDateModifiedSec)
              val _tmptakenAt: Long
              _tmptakenAt = _stmt.getLong(_columnIndexOfTakenAt)
              val _tmptakenAtSource: String
              _tmptakenAtSource = _stmt.l(_columnIndexOfTakenAtSource)
              val _tmplatitude: Double?
              if (_stmt.isNull(_columnIndexOfLatitude)) {
                _tmplatitude = null
              } else {
                // Latitude and longitude are tested independently, so a row with a latitude and a
                // NULL longitude yields a real latitude beside a null longitude. The WHERE clause
                // guarantees only the latitude.
                _tmplatitude = _stmt.getDouble(_columnIndexOfLatitude)
              }
              val _tmplongitude: Double?
              if (_stmt.isNull(_columnIndexOfLongitude)) {
                _tmplongitude = null
              } else {
                _tmplongitude = _stmt.getDouble(_columnIndexOfLongitude)
              }
              val _tmpmake: String?
              if (_stmt.isNull(_columnIndexOfMake)) {
                _tmpmake = null
              } else {
                _tmpmake = _stmt.l(_columnIndexOfMake)
              }
              val _tmpmodel: String?
              if (_stmt.isNull(_columnIndexOfModel)) {
                _tmpmodel = null
              } else {
                _tmpmodel = _stmt.l(_columnIndexOfModel)
              }
              val _tmpfocalLengthMm: Double?
              if (_stmt.isNull(_columnIndexOfFocalLengthMm)) {
                _tmpfocalLengthMm = null
              } else {
                // Focal length, f-number and exposure stay Double? so an absent EXIF value stays
                // null instead of turning into 0.0.
                _tmpfocalLengthMm = _stmt.getDouble(_columnIndexOfFocalLengthMm)
              }
              val _tmpfNumber: Double?
              if (_stmt.isNull(_columnIndexOfFNumber)) {
                _tmpfNumber = null
              } else {
                _tmpfNumber = _stmt.getDouble(_columnIndexOfFNumber)
              }
              val _tmpexposureSec: Double?
              if (_stmt.isNull(_columnIndexOfExposureSec)) {
                _tmpexposureSec = null
              } else {
                _tmpexposureSec = _stmt.getDouble(_columnIndexOfExposureSec)
              }
              val _tmpiso: Int?
              if (_stmt.isNull(_columnIndexOfIso)) {
                _tmpiso = null
              } else {
                // ISO is nullable but is otherwise narrowed the same way as width; a stored 800
                // becomes 800.
                _tmpiso = _stmt.getLong(_columnIndexOfIso).toInt()
              }
              val _tmpisScreenshot: Boolean
              val _tmp: Int
              // isScreenshot is stored as an integer: 0 maps to false and any other value, 1 or 2
              // alike, maps to true.
              _tmp = _stmt.getLong(_columnIndexOfIsScreenshot).toInt()
              _tmpisScreenshot = _tmp != 0
              val _tmpstage: Int
              _tmpstage = _stmt.getLong(_columnIndexOfStage).toInt()
              val _tmpplaceLabel: String?
              if (_stmt.isNull(_columnIndexOfPlaceLabel)) {
                _tmpplaceLabel = null
              } else {
                _tmpplaceLabel = _stmt.l(_columnIndexOfPlaceLabel)
              }
              val _tmpplaceCity: String?
              if (_stmt.isNull(_columnIndexOfPlaceCity)) {
                _tmpplaceCity = null
              } else {
                _tmpplaceCity = _stmt.l(_columnIndexOfPlaceCity)
              }
              val _tmpplaceRegion: String?
              if (_stmt.isNull(_columnIndexOfPlaceRegion)) {
                _tmpplaceRegion = null
              } else {
                _tmpplaceRegion = _stmt.l(_columnIndexOfPlaceRegion)
              }
              val _tmpcountryCode: String?
              if (_stmt.isNull(_columnIndexOfCountryCode)) {
                _tmpcountryCode = null
              } else {
                _tmpcountryCode = _stmt.l(_columnIndexOfCountryCode)
              }
              val _tmpgeoDone: Int
              // geoDone stays an Int instead of a Boolean, so values other than 0 and 1 reach the
              // entity unchanged. Given the WHERE clause above, every row here carries 0.
              _tmpgeoDone = _stmt.getLong(_columnIndexOfGeoDone).toInt()
              val _tmpestPlaceLabel: String?
              if (_stmt.isNull(_columnIndexOfEstPlaceLabel)) {
                _tmpestPlaceLabel = null
              } else {
                _tmpestPlaceLabel = _stmt.l(_columnIndexOfEstPlaceLabel)
              }
              val _tmpestConfidence: Double?
              if (_stmt.isNull(_columnIndexOfEstConfidence)) {
                _tmpestConfidence = null
              } else {
                _tmpestConfidence = _stmt.getDouble(_columnIndexOfEstConfidence)
              }
              val _tmpestCity: String?
              if (_stmt.isNull(_columnIndexOfEstCity)) {
                _tmpestCity = null
              } else {
                _tmpestCity = _stmt.l(_columnIndexOfEstCity)
              }
              val _tmpestLat: Double?
              if (_stmt.isNull(_columnIndexOfEstLat)) {
                _tmpestLat = null
              } else {
                _tmpestLat = _stmt.getDouble(_columnIndexOfEstLat)
              }
              val _tmpestLon: Double?
              if (_stmt.isNull(_columnIndexOfEstLon)) {
                _tmpestLon = null
              } else {
                _tmpestLon = _stmt.getDouble(_columnIndexOfEstLon)
              }
              val _tmpestLevel: Int?
              if (_stmt.isNull(_columnIndexOfEstLevel)) {
                _tmpestLevel = null
              } else {
                _tmpestLevel = _stmt.getLong(_columnIndexOfEstLevel).toInt()
              }
              val _tmpestReason: String?
              if (_stmt.isNull(_columnIndexOfEstReason)) {
                _tmpestReason = null
              } else {
                _tmpestReason = _stmt.l(_columnIndexOfEstReason)
              }
              val _tmpplaceSource: String?
              if (_stmt.isNull(_columnIndexOfPlaceSource)) {
                _tmpplaceSource = null
              } else {
                _tmpplaceSource = _stmt.l(_columnIndexOfPlaceSource)
              }
              val _tmpsharpness: Double?
              if (_stmt.isNull(_columnIndexOfSharpness)) {
                _tmpsharpness = null
              } else {
                _tmpsharpness = _stmt.getDouble(_columnIndexOfSharpness)
              }
              val _tmpbrightness: Double?
              if (_stmt.isNull(_columnIndexOfBrightness)) {
                _tmpbrightness = null
              } else {
                _tmpbrightness = _stmt.getDouble(_columnIndexOfBrightness)
              }
              // Arguments are passed by name, so reordering PhotoEntity's constructor parameters
              // cannot silently swap same-typed fields such as latitude and longitude or width and
              // height.
              PhotoEntity(mediaId = _tmpmediaId_1, uri = _tmpuri, displayName = _tmpdisplayName,
                  bucket = _tmpbucket, relativePath = _tmprelativePath, mimeType = _tmpmimeType,
                  sizeBytes = _tmpsizeBytes, width = _tmpwidth, height = _tmpheight,
                  dateModifiedSec = _tmpdateModifiedSec_1, takenAt = _tmptakenAt,
                  takenAtSource = _tmptakenAtSource, latitude = _tmplatitude,
                  longitude = _tmplongitude, make = _tmpmake, model = _tmpmodel,
                  focalLengthMm = _tmpfocalLengthMm, fNumber = _tmpfNumber,
                  exposureSec = _tmpexposureSec, iso = _tmpiso, isScreenshot = _tmpisScreenshot,
                  stage = _tmpstage, placeLabel = _tmpplaceLabel, placeCity = _tmpplaceCity,
                  placeRegion = _tmpplaceRegion, countryCode = _tmpcountryCode,
                  geoDone = _tmpgeoDone, estPlaceLabel = _tmpestPlaceLabel,
                  estConfidence = _tmpestConfidence, estCity = _tmpestCity, estLat = _tmpestLat,
                  estLon = _tmpestLon, estLevel = _tmpestLevel, estReason = _tmpestReason,
                  placeSource = _tmpplaceSource, sharpness = _tmpsharpness,
                  brightness = _tmpbrightness)
            }
            add(_item_1)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    2 -> {
      // Ranks camera names. COALESCE takes model when present and falls back to make: a photo with
      // model NULL and make 'X' is grouped under 'X'. Photos with both NULL are excluded by the
      // WHERE, so name is never NULL, and that is why column 0 is read without a null test. Only
      // the 8 highest counts are kept, and the order among equal counts is not fixed.
      val _stmt: c_2 = (p as a_2).X("SELECT COALESCE(model, make) AS name, COUNT(*) AS count FROM photo WHERE COALESCE(model, make) IS NOT NULL GROUP BY name ORDER BY count DESC LIMIT 8")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_2: NamedCount = run {
              val _tmpname: String
              _tmpname = _stmt.l(0)
              val _tmpcount: Int
              // COUNT(*) is narrowed to Int with toInt; a count of 1500 stays 1500.
              _tmpcount = _stmt.getLong(1).toInt()
              NamedCount(name = _tmpname, count = _tmpcount)
            }
            add(_item_2)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    3 -> {
      // Ranks only the stored placeCity values, ignoring estimated cities, and keeps the 20
      // largest. Photos without a city are excluded, so name is never NULL.
      val _stmt: c_2 = (p as a_2).X("SELECT placeCity AS name, COUNT(*) AS count FROM photo WHERE placeCity IS NOT NULL GROUP BY placeCity ORDER BY count DESC LIMIT 20")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_3: NamedCount = run {
              val _tmpname_1: String
              _tmpname_1 = _stmt.l(0)
              val _tmpcount_1: Int
              _tmpcount_1 = _stmt.getLong(1).toInt()
              NamedCount(name = _tmpname_1, count = _tmpcount_1)
            }
            add(_item_3)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    4 -> {
      // Merges observed and estimated city names into one list. UNION drops duplicates across both
      // halves, so a city stored as placeCity on one photo and as estCity on another appears once.
      // There is no ORDER BY, so list order is not fixed, and NULLs are filtered on both sides.
      val _stmt: c_2 = (p as a_2).X("SELECT DISTINCT placeCity FROM photo WHERE placeCity IS NOT NULL UNION SELECT DISTINCT estCity FROM photo WHERE estCity IS NOT NULL")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_4: String
            _item_4 = _stmt.l(0)
            add(_item_4)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    5 -> {
      // Computes one summary row. stage != 0 counts any non-zero stage: with stages 0, 1 and 2 on
      // three photos, total is 3 and indexedCount is 2. isScreenshot is used as a truth value, so
      // any non-zero integer counts as a screenshot. withGps looks only at latitude.
      val _stmt: c_2 = (p as a_2).X("\n        SELECT COUNT(*) AS total,\n               SUM(CASE WHEN stage != 0 THEN 1 ELSE 0 END) AS indexedCount,\n               SUM(CASE WHEN latitude IS NOT NULL THEN 1 ELSE 0 END) AS withGps,\n               SUM(CASE WHEN isScreenshot THEN 1 ELSE 0 END) AS screenshots,\n               MIN(takenAt) AS firstTakenAt,\n               MAX(takenAt) AS lastTakenAt\n        FROM photo\n        ")
      try {
        val _result: LibraryStats
        // Only the first row is read. If no row comes back, the branch throws instead of returning
        // a default.
        if (_stmt.S()) {
          val _tmptotal: Int
          _tmptotal = _stmt.getLong(0).toInt()
          val _tmpindexedCount: Int
          _tmpindexedCount = _stmt.getLong(1).toInt()
          val _tmpwithGps: Int
          _tmpwithGps = _stmt.getLong(2).toInt()
          val _tmpscreenshots: Int
          _tmpscreenshots = _stmt.getLong(3).toInt()
          val _tmpfirstTakenAt: Long?
          if (_stmt.isNull(4)) {
            _tmpfirstTakenAt = null
          } else {
            _tmpfirstTakenAt = _stmt.getLong(4)
          }
          val _tmplastTakenAt: Long?
          if (_stmt.isNull(5)) {
            _tmplastTakenAt = null
          } else {
            _tmplastTakenAt = _stmt.getLong(5)
          }
          _result = LibraryStats(total = _tmptotal, indexedCount = _tmpindexedCount,
              withGps = _tmpwithGps, screenshots = _tmpscreenshots, firstTakenAt = _tmpfirstTakenAt,
              lastTakenAt = _tmplastTakenAt)
        } else {
          // Kotlin's error throws IllegalStateException with this message; the surrounding finally
          // still closes the statement.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.telvoto.app.`data`.db.LibraryStats'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    6 -> {
      // Ranks folder buckets by photo count and keeps the 12 largest; photos with a NULL bucket
      // are excluded, so name is never NULL.
      val _stmt: c_2 = (p as a_2).X("SELECT bucket AS name, COUNT(*) AS count FROM photo WHERE bucket IS NOT NULL GROUP BY bucket ORDER BY count DESC LIMIT 12")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_5: NamedCount = run {
              val _tmpname_2: String
              _tmpname_2 = _stmt.l(0)
              val _tmpcount_2: Int
              _tmpcount_2 = _stmt.getLong(1).toInt()
              NamedCount(name = _tmpname_2, count = _tmpcount_2)
            }
            add(_item_5)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    // Builds a quoted key from a Long id. 42L gives the text 'photo:42', with both single quotes
    // included. A null or non-Long argument fails the cast.
    7 -> "'photo:" + (p as kotlin.Long) + "'"
    8 -> {
      // Lists every photo, newest takenAt first, with no cap, so the list grows with the table.
      // Only the three columns the grid type holds are fetched.
      val _stmt: c_2 = (p as a_2).X("SELECT mediaId, uri, takenAt FROM photo ORDER BY takenAt DESC")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_6: GridPhoto = run {
              val _tmpmediaId_2: Long
              _tmpmediaId_2 = _stmt.getLong(0)
              val _tmpuri_1: String
              _tmpuri_1 = _stmt.l(1)
              val _tmptakenAt_1: Long
              _tmptakenAt_1 = _stmt.getLong(2)
              GridPhoto(mediaId = _tmpmediaId_2, uri = _tmpuri_1, takenAt = _tmptakenAt_1)
            }
            add(_item_6)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    9 -> {
      // Builds one summary per group. gb is the same group's row flagged isBest = 1, and b is that
      // best photo's record, so bestUri, bestId and takenAt all describe the best shot. The joins
      // are inner, so a group with no isBest = 1 row is absent from the result. Groups are ordered
      // newest best photo first.
      val _stmt: c_2 = (p as a_2).X("SELECT g.groupKey, g.kind, COUNT(*) AS count, b.uri AS bestUri, b.mediaId AS bestId, b.takenAt\n           FROM photo_group g JOIN photo_group gb ON gb.groupKey = g.groupKey AND gb.isBest = 1 JOIN photo b ON b.mediaId = gb.mediaId\n           GROUP BY g.groupKey ORDER BY b.takenAt DESC")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_7: GroupSummary = run {
              val _tmpgroupKey: String
              _tmpgroupKey = _stmt.l(0)
              val _tmpkind: String
              _tmpkind = _stmt.l(1)
              val _tmpcount_3: Int
              // COUNT(*) counts the joined rows per groupKey; with a single best row, a group of
              // photos 5, 6 and 7 yields 3.
              _tmpcount_3 = _stmt.getLong(2).toInt()
              val _tmpbestUri: String
              _tmpbestUri = _stmt.l(3)
              val _tmpbestId: Long
              _tmpbestId = _stmt.getLong(4)
              val _tmptakenAt_2: Long
              _tmptakenAt_2 = _stmt.getLong(5)
              GroupSummary(groupKey = _tmpgroupKey, kind = _tmpkind, count = _tmpcount_3,
                  bestUri = _tmpbestUri, bestId = _tmpbestId, takenAt = _tmptakenAt_2)
            }
            add(_item_7)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    10 -> {
      // Keeps each photo unless it is a non-best member of some group. For a group holding photos
      // 5 (best), 6 and 7, only 5 appears, and photos in no group appear as well. Results are
      // newest first.
      val _stmt: c_2 = (p as a_2).X("SELECT mediaId, uri, takenAt FROM photo WHERE mediaId NOT IN (SELECT mediaId FROM photo_group WHERE isBest = 0) ORDER BY takenAt DESC")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_8: GridPhoto = run {
              val _tmpmediaId_3: Long
              _tmpmediaId_3 = _stmt.getLong(0)
              val _tmpuri_2: String
              _tmpuri_2 = _stmt.l(1)
              val _tmptakenAt_3: Long
              _tmptakenAt_3 = _stmt.getLong(2)
              GridPhoto(mediaId = _tmpmediaId_3, uri = _tmpuri_2, takenAt = _tmptakenAt_3)
            }
            add(_item_8)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    // This branch's mapping lives in a private helper that reads the full photo row under a
    // different filter.
    11 -> loadPhotosNeedingSharpness(p as a_2)
    12 -> {
      // Removes every grouping row, best flags included. Afterwards branch 9 returns an empty list
      // and branch 10 lists every photo.
      val _stmt: c_2 = (p as a_2).X("DELETE FROM photo_group")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    13 -> {
      // Removes all suggestion rows, rejected ones included, so branch 19 then returns an empty
      // list.
      val _stmt: c_2 = (p as a_2).X("DELETE FROM person_suggestion")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    14 -> {
      // There is no WHERE, so every person row loses the flag, hidden persons included. Afterwards
      // branch 16 orders only by photo and face counts.
      val _stmt: c_2 = (p as a_2).X("UPDATE person SET isMe = 0")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    15 -> {
      // Counts photos at exactly stage 1. With stages 1, 1, 2 and 3, this branch gives 2, branch
      // 18 (stage 1 or higher) gives 4, and branch 22 (stage 2) gives 1.
      val _stmt: c_2 = (p as a_2).X("SELECT COUNT(*) FROM photo WHERE stage = 1")
      try {
        val _result_1: Int
        // An aggregate COUNT without GROUP BY returns one row even on an empty table, giving 0.
        // The else fallback also yields 0 if no row arrives.
        if (_stmt.S()) {
          _result_1 = _stmt.getLong(0).toInt()
        } else {
          _result_1 = 0
        }
        _result_1
      } finally {
        _stmt.close()
      }
    }
    16 -> {
      // Lists visible persons with their face and photo totals. Because the join with face is
      // inner, a person with no faces is left out. Ordering puts the person flagged isMe first,
      // then the most photos, then the most faces.
      val _stmt: c_2 = (p as a_2).X("\n        SELECT p.id, p.name, p.coverFaceId, COUNT(f.id) AS faceCount, COUNT(DISTINCT f.mediaId) AS photoCount, p.isMe, p.relation\n        FROM person p JOIN face f ON f.personId = p.id\n        WHERE p.hidden = 0\n        GROUP BY p.id ORDER BY p.isMe DESC, photoCount DESC, faceCount DESC\n        ")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_9: PersonSummary = run {
              val _tmpid: Long
              _tmpid = _stmt.getLong(0)
              val _tmpname_3: String?
              if (_stmt.isNull(1)) {
                _tmpname_3 = null
              } else {
                _tmpname_3 = _stmt.l(1)
              }
              val _tmpcoverFaceId: Long?
              if (_stmt.isNull(2)) {
                _tmpcoverFaceId = null
              } else {
                _tmpcoverFaceId = _stmt.getLong(2)
              }
              val _tmpfaceCount: Int
              // faceCount counts every matched face, while photoCount counts distinct photos. A
              // person with 4 faces spread over 3 photos gets faceCount 4 and photoCount 3.
              _tmpfaceCount = _stmt.getLong(3).toInt()
              val _tmpphotoCount: Int
              _tmpphotoCount = _stmt.getLong(4).toInt()
              val _tmpisMe: Boolean
              val _tmp_1: Int
              _tmp_1 = _stmt.getLong(5).toInt()
              // isMe is stored as an integer, and any non-zero value maps to true.
              _tmpisMe = _tmp_1 != 0
              val _tmprelation: String?
              if (_stmt.isNull(6)) {
                _tmprelation = null
              } else {
                _tmprelation = _stmt.l(6)
              }
              PersonSummary(id = _tmpid, name = _tmpname_3, coverFaceId = _tmpcoverFaceId,
                  faceCount = _tmpfaceCount, photoCount = _tmpphotoCount, isMe = _tmpisMe,
                  relation = _tmprelation)
            }
            add(_item_9)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    17 -> {
      // Counts exactly the persons that branch 16 lists. Both require hidden = 0 and at least one
      // face row, through the inner join there and EXISTS here, so the two numbers agree for the
      // same data.
      val _stmt: c_2 = (p as a_2).X("SELECT COUNT(*) FROM person p WHERE p.hidden = 0 AND EXISTS (SELECT 1 FROM face f WHERE f.personId = p.id)")
      try {
        val _result_2: Int
        if (_stmt.S()) {
          _result_2 = _stmt.getLong(0).toInt()
        } else {
          _result_2 = 0
        }
        _result_2
      } finally {
        _stmt.close()
      }
    }
    18 -> {
      // Includes every stage at 1 or above, so it is never smaller than the stage 1 count of
      // branch 15 or the stage 2 count of branch 22.
      val _stmt: c_2 = (p as a_2).X("SELECT COUNT(*) FROM photo WHERE stage >= 1")
      try {
        val _result_3: Int
        if (_stmt.S()) {
          _result_3 = _stmt.getLong(0).toInt()
        } else {
          _result_3 = 0
        }
        _result_3
      } finally {
        _stmt.close()
      }
    }
    19 -> {
      // Lists open merge suggestions between two visible persons, most similar first. A suggestion
      // drops out when it is rejected or when either person is hidden. The inner joins also drop
      // suggestions whose a or b has no person row.
      val _stmt: c_2 = (p as a_2).X("\n        SELECT s.a, s.b, s.similarity, pa.coverFaceId AS coverA, pb.coverFaceId AS coverB\n        FROM person_suggestion s JOIN person pa ON pa.id = s.a JOIN person pb ON pb.id = s.b\n        WHERE s.rejected = 0 AND pa.hidden = 0 AND pb.hidden = 0\n        ORDER BY s.similarity DESC\n        ")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_10: SuggestionView = run {
              val _tmpa: Long
              _tmpa = _stmt.getLong(0)
              val _tmpb: Long
              _tmpb = _stmt.getLong(1)
              val _tmpsimilarity: Float
              // Similarity is read as a double and narrowed to Float, so digits beyond single
              // precision are lost; 0.123456789 becomes about 0.12345679.
              _tmpsimilarity = _stmt.getDouble(2).toFloat()
              val _tmpcoverA: Long?
              if (_stmt.isNull(3)) {
                _tmpcoverA = null
              } else {
                _tmpcoverA = _stmt.getLong(3)
              }
              val _tmpcoverB: Long?
              if (_stmt.isNull(4)) {
                _tmpcoverB = null
              } else {
                _tmpcoverB = _stmt.getLong(4)
              }
              SuggestionView(a = _tmpa, b = _tmpb, similarity = _tmpsimilarity, coverA = _tmpcoverA,
                  coverB = _tmpcoverB)
            }
            add(_item_10)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    20 -> {
      // Moves every stage 2 photo back to stage 1, leaving other stages untouched. Afterwards
      // branch 22 reports 0, and branch 15 rises by the number of rows moved.
      val _stmt: c_2 = (p as a_2).X("UPDATE photo SET stage = 1 WHERE stage = 2")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    21 -> {
      // Counts concept rows per conceptId and keeps the 20 largest. label is neither grouped nor
      // aggregated, so SQLite takes it from one row of each group; the name is the same as long as
      // a conceptId's rows share one label.
      val _stmt: c_2 = (p as a_2).X("SELECT label AS name, COUNT(*) AS count FROM photo_concept GROUP BY conceptId ORDER BY count DESC LIMIT 20")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_11: NamedCount = run {
              val _tmpname_4: String
              _tmpname_4 = _stmt.l(0)
              val _tmpcount_4: Int
              _tmpcount_4 = _stmt.getLong(1).toInt()
              NamedCount(name = _tmpname_4, count = _tmpcount_4)
            }
            add(_item_11)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    22 -> {
      // Counts photos at exactly stage 2; this is the set that branch 20 moves back to stage 1.
      val _stmt: c_2 = (p as a_2).X("SELECT COUNT(*) FROM photo WHERE stage = 2")
      try {
        val _result_4: Int
        if (_stmt.S()) {
          _result_4 = _stmt.getLong(0).toInt()
        } else {
          _result_4 = 0
        }
        _result_4
      } finally {
        _stmt.close()
      }
    }
    23 -> {
      // Lists profile fields for visible persons in no fixed order. Columns are read by the
      // positions given in the SELECT: id 0, name 1, isMe 2, relation 3, birthday 4. Branch 28
      // runs the same SQL with the same mapping.
      val _stmt: c_2 = (p as a_2).X("SELECT id, name, isMe, relation, birthday FROM person WHERE hidden = 0")
      try {
        buildList {
          while (_stmt.S()) {
            val _item_12: PersonProfile = run {
              val _tmpid_1: Long
              _tmpid_1 = _stmt.getLong(0)
              val _tmpname_5: String?
              if (_stmt.isNull(1)) {
                _tmpname_5 = null
              } else {
                _tmpname_5 = _stmt.l(1)
              }
              val _tmpisMe_1: Boolean
              val _tmp_2: Int
              _tmp_2 = _stmt.getLong(2).toInt()
              _tmpisMe_1 = _tmp_2 != 0
              val _tmprelation_1: String?
              if (_stmt.isNull(3)) {
                _tmprelation_1 = null
              } else {
                _tmprelation_1 = _stmt.l(3)
              }
              val _tmpbirthday: String?
              if (_stmt.isNull(4)) {
                _tmpbirthday = null
              } else {
                _tmpbirthday = _stmt.l(4)
              }
              PersonProfile(id = _tmpid_1, name = _tmpname_5, isMe = _tmpisMe_1,
                  relation = _tmprelation_1, birthday = _tmpbirthday)
            }
            add(_item_12)
          }
        }
      } finally {
        _stmt.close()
      }
    }
    // This branch's mapping lives in a private helper that reads every person column.
    24 -> loadVisiblePersons(p as a_2)
    25 -> {
      // Removes birthday_cake tags whose score is below the bound given at position 1; tags for
      // other concepts are left alone.
      val _stmt: c_2 = (p as a_2).X("DELETE FROM photo_concept WHERE conceptId = 'birthday_cake' AND score < ?")
      try {
        val _argIndex_1: Int = 1
        // 0.07F widened to double is about 0.0700000003, not exactly 0.07. A score stored as the
        // double 0.07 is below that bound and is therefore deleted.
        _stmt.c(_argIndex_1, 0.07F.toDouble())
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    26 -> {
      // Removes birthday_party tags from photos that have no birthday_cake tag. Run after branch
      // 25, it also removes party tags from photos whose cake tag that branch just deleted.
      val _stmt: c_2 = (p as a_2).X("DELETE FROM photo_concept WHERE conceptId = 'birthday_party' AND mediaId NOT IN (SELECT mediaId FROM photo_concept WHERE conceptId = 'birthday_cake')")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    27 -> {
      // Removes every person row, hidden ones included. Face rows are not touched here; the else
      // branch deletes those.
      val _stmt: c_2 = (p as a_2).X("DELETE FROM person")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
    28 -> loadPersonBriefs(p as a_2)
    else -> {
      // Reached by any selector other than 0 to 28, and it removes every face row.
      val _stmt: c_2 = (p as a_2).X("DELETE FROM face")
      try {
        _stmt.S()
      } finally {
        _stmt.close()
      }
      x_2.a
    }
  }

  /**
   * Uses the same full-row mapping as branch 1, so a change to PhotoEntity's columns must be
   * mirrored in both places. The filter and cap differ: at most 20 photos at exactly stage 2 that
   * have no sharpness yet and are not screenshots.
   */
  private fun loadPhotosNeedingSharpness(connection: a_2): Any {
    val _stmt: c_2 = connection.X("SELECT * FROM photo WHERE stage = 2 AND sharpness IS NULL AND isScreenshot = 0 LIMIT ?")
    try {
      val _argIndex: Int = 1
      // The only placeholder receives the cap 20. With 45 matching photos, one call returns 20 of
      // them.
      _stmt.e(_argIndex, 20L)
      val _columnIndexOfMediaId: Int = z_2.o(_stmt, "mediaId")
      val _columnIndexOfUri: Int = z_2.o(_stmt, "uri")
      val _columnIndexOfDisplayName: Int = z_2.o(_stmt, "displayName")
      val _columnIndexOfBucket: Int = z_2.o(_stmt, "bucket")
      val _columnIndexOfRelativePath: Int = z_2.o(_stmt, "relativePath")
      val _columnIndexOfMimeType: Int = z_2.o(_stmt, "mimeType")
      val _columnIndexOfSizeBytes: Int = z_2.o(_stmt, "sizeBytes")
      val _columnIndexOfWidth: Int = z_2.o(_stmt, "width")
      val _columnIndexOfHeight: Int = z_2.o(_stmt, "height")
      val _columnIndexOfDateModifiedSec: Int = z_2.o(_stmt, "dateModifiedSec")
      val _columnIndexOfTakenAt: Int = z_2.o(_stmt, "takenAt")
      val _columnIndexOfTakenAtSource: Int = z_2.o(_stmt, "takenAtSource")
      val _columnIndexOfLatitude: Int = z_2.o(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = z_2.o(_stmt, "longitude")
      val _columnIndexOfMake: Int = z_2.o(_stmt, "make")
      val _columnIndexOfModel: Int = z_2.o(_stmt, "model")
      val _columnIndexOfFocalLengthMm: Int = z_2.o(_stmt, "focalLengthMm")
      val _columnIndexOfFNumber: Int = z_2.o(_stmt, "fNumber")
      val _columnIndexOfExposureSec: Int = z_2.o(_stmt, "exposureSec")
      val _columnIndexOfIso: Int = z_2.o(_stmt, "iso")
      val _columnIndexOfIsScreenshot: Int = z_2.o(_stmt, "isScreenshot")
      val _columnIndexOfStage: Int = z_2.o(_stmt, "stage")
      val _columnIndexOfPlaceLabel: Int = z_2.o(_stmt, "placeLabel")
      val _columnIndexOfPlaceCity: Int = z_2.o(_stmt, "placeCity")
      val _columnIndexOfPlaceRegion: Int = z_2.o(_stmt, "placeRegion")
      val _columnIndexOfCountryCode: Int = z_2.o(_stmt, "countryCode")
      val _columnIndexOfGeoDone: Int = z_2.o(_stmt, "geoDone")
      val _columnIndexOfEstPlaceLabel: Int = z_2.o(_stmt, "estPlaceLabel")
      val _columnIndexOfEstConfidence: Int = z_2.o(_stmt, "estConfidence")
      val _columnIndexOfEstCity: Int = z_2.o(_stmt, "estCity")
      val _columnIndexOfEstLat: Int = z_2.o(_stmt, "estLat")
      val _columnIndexOfEstLon: Int = z_2.o(_stmt, "estLon")
      val _columnIndexOfEstLevel: Int = z_2.o(_stmt, "estLevel")
      val _columnIndexOfEstReason: Int = z_2.o(_stmt, "estReason")
      val _columnIndexOfPlaceSource: Int = z_2.o(_stmt, "placeSource")
      val _columnIndexOfSharpness: Int = z_2.o(_stmt, "sharpness")
      val _columnIndexOfBrightness: Int = z_2.o(_stmt, "brightness")
      return buildList {
        while (_stmt.S()) {
          val _item: PhotoEntity = run {
            val _tmpmediaId: Long
            _tmpmediaId = _stmt.getLong(_columnIndexOfMediaId)
            val _tmpuri: String
            _tmpuri = _stmt.l(_columnIndexOfUri)
            val _tmpdisplayName: String?
            if (_stmt.isNull(_columnIndexOfDisplayName)) {
              _tmpdisplayName = null
            } else {
              _tmpdisplayName = _stmt.l(_columnIndexOfDisplayName)
            }
            val _tmpbucket: String?
            if (_stmt.isNull(_columnIndexOfBucket)) {
              _tmpbucket = null
            } else {
              _tmpbucket = _stmt.l(_columnIndexOfBucket)
            }
            val _tmprelativePath: String?
            if (_stmt.isNull(_columnIndexOfRelativePath)) {
              _tmprelativePath = null
            } else {
              _tmprelativePath = _stmt.l(_columnIndexOfRelativePath)
            }
            val _tmpmimeType: String?
            if (_stmt.isNull(_columnIndexOfMimeType)) {
              _tmpmimeType = null
            } else {
              _tmpmimeType = _stmt.l(_columnIndexOfMimeType)
            }
            val _tmpsizeBytes: Long
            _tmpsizeBytes = _stmt.getLong(_columnIndexOfSizeBytes)
            val _tmpwidth: Int
            _tmpwidth = _stmt.getLong(_columnIndexOfWidth).toInt()
            val _tmpheight: Int
            _tmpheight = _stmt.getLong(_columnIndexOfHeight).toInt()
            val _tmpdateModifiedSec: Long
            _tmpdateModifiedSec = _stmt.getLong(_columnIndexOfDateModifiedSec)
            val _tmptakenAt: Long
            _tmptakenAt = _stmt.getLong(_columnIndexOfTakenAt)
            val _tmptakenAtSource: String
            _tmptakenAtSource = _stmt.l(_columnIndexOfTakenAtSource)
            val _tmplatitude: Double?
            if (_stmt.isNull(_columnIndexOfLatitude)) {
              _tmplatitude = null
            } else {
              _tmplatitude = _stmt.getDouble(_columnIndexOfLatitude)
            }
            val _tmplongitude: Double?
            if (_stmt.isNull(_columnIndexOfLongitude)) {
              _tmplongitude = null
            } else {
              _tmplongitude = _stmt.getDouble(_columnIndexOfLongitude)
            }
            val _tmpmake: String?
            if (_stmt.isNull(_columnIndexOfMake)) {
              _tmpmake = null
            } else {
              _tmpmake = _stmt.l(_columnIndexOfMake)
            }
            val _tmpmodel: String?
            if (_stmt.isNull(_columnIndexOfModel)) {
              _tmpmodel = null
            } else {
              _tmpmodel = _stmt.l(_columnIndexOfModel)
            }
            val _tmpfocalLengthMm: Double?
            if (_stmt.isNull(_columnIndexOfFocalLengthMm)) {
              _tmpfocalLengthMm = null
            } else {
              _tmpfocalLengthMm = _stmt.getDouble(_columnIndexOfFocalLengthMm)
            }
            val _tmpfNumber: Double?
            if (_stmt.isNull(_columnIndexOfFNumber)) {
              _tmpfNumber = null
            } else {
              _tmpfNumber = _stmt.getDouble(_columnIndexOfFNumber)
            }
            val _tmpexposureSec: Double?
            if (_stmt.isNull(_columnIndexOfExposureSec)) {
              _tmpexposureSec = null
            } else {
              _tmpexposureSec = _stmt.getDouble(_columnIndexOfExposureSec)
            }
            val _tmpiso: Int?
            if (_stmt.isNull(_columnIndexOfIso)) {
              _tmpiso = null
            } else {
              _tmpiso = _stmt.getLong(_columnIndexOfIso).toInt()
            }
            val _tmpisScreenshot: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsScreenshot).toInt()
            // The WHERE clause requires isScreenshot = 0, so this is always false for rows
            // returned here.
            _tmpisScreenshot = _tmp != 0
            val _tmpstage: Int
            // Always 2 for rows returned here, because the filter selects exactly stage 2.
            _tmpstage = _stmt.getLong(_columnIndexOfStage).toInt()
            val _tmpplaceLabel: String?
            if (_stmt.isNull(_columnIndexOfPlaceLabel)) {
              _tmpplaceLabel = null
            } else {
              _tmpplaceLabel = _stmt.l(_columnIndexOfPlaceLabel)
            }
            val _tmpplaceCity: String?
            if (_stmt.isNull(_columnIndexOfPlaceCity)) {
              _tmpplaceCity = null
            } else {
              _tmpplaceCity = _stmt.l(_columnIndexOfPlaceCity)
            }
            val _tmpplaceRegion: String?
            if (_stmt.isNull(_columnIndexOfPlaceRegion)) {
              _tmpplaceRegion = null
            } else {
              _tmpplaceRegion = _stmt.l(_columnIndexOfPlaceRegion)
            }
            val _tmpcountryCode: String?
            if (_stmt.isNull(_columnIndexOfCountryCode)) {
              _tmpcountryCode = null
            } else {
              _tmpcountryCode = _stmt.l(_columnIndexOfCountryCode)
            }
            val _tmpgeoDone: Int
            _tmpgeoDone = _stmt.getLong(_columnIndexOfGeoDone).toInt()
            val _tmpestPlaceLabel: String?
            if (_stmt.isNull(_columnIndexOfEstPlaceLabel)) {
              _tmpestPlaceLabel = null
            } else {
              _tmpestPlaceLabel = _stmt.l(_columnIndexOfEstPlaceLabel)
            }
            val _tmpestConfidence: Double?
            if (_stmt.isNull(_columnIndexOfEstConfidence)) {
              _tmpestConfidence = null
            } else {
              _tmpestConfidence = _stmt.getDouble(_columnIndexOfEstConfidence)
            }
            val _tmpestCity: String?
            if (_stmt.isNull(_columnIndexOfEstCity)) {
              _tmpestCity = null
            } else {
              _tmpestCity = _stmt.l(_columnIndexOfEstCity)
            }
            val _tmpestLat: Double?
            if (_stmt.isNull(_columnIndexOfEstLat)) {
              _tmpestLat = null
            } else {
              _tmpestLat = _stmt.getDouble(_columnIndexOfEstLat)
            }
            val _tmpestLon: Double?
            if (_stmt.isNull(_columnIndexOfEstLon)) {
              _tmpestLon = null
            } else {
              _tmpestLon = _stmt.getDouble(_columnIndexOfEstLon)
            }
            val _tmpestLevel: Int?
            if (_stmt.isNull(_columnIndexOfEstLevel)) {
              _tmpestLevel = null
            } else {
              _tmpestLevel = _stmt.getLong(_columnIndexOfEstLevel).toInt()
            }
            val _tmpestReason: String?
            if (_stmt.isNull(_columnIndexOfEstReason)) {
              _tmpestReason = null
            } else {
              _tmpestReason = _stmt.l(_columnIndexOfEstReason)
            }
            val _tmpplaceSource: String?
            if (_stmt.isNull(_columnIndexOfPlaceSource)) {
              _tmpplaceSource = null
            } else {
              _tmpplaceSource = _stmt.l(_columnIndexOfPlaceSource)
            }
            val _tmpsharpness: Double?
            if (_stmt.isNull(_columnIndexOfSharpness)) {
              _tmpsharpness = null
            } else {
              // The WHERE clause requires sharpness IS NULL, so every entity built here carries a
              // null sharpness.
              _tmpsharpness = _stmt.getDouble(_columnIndexOfSharpness)
            }
            val _tmpbrightness: Double?
            if (_stmt.isNull(_columnIndexOfBrightness)) {
              _tmpbrightness = null
            } else {
              _tmpbrightness = _stmt.getDouble(_columnIndexOfBrightness)
            }
            // Named arguments keep each value tied to its field, as in the branch 1 mapper.
            PhotoEntity(mediaId = _tmpmediaId, uri = _tmpuri, displayName = _tmpdisplayName,
                bucket = _tmpbucket, relativePath = _tmprelativePath, mimeType = _tmpmimeType,
                sizeBytes = _tmpsizeBytes, width = _tmpwidth, height = _tmpheight,
                dateModifiedSec = _tmpdateModifiedSec, takenAt = _tmptakenAt,
                takenAtSource = _tmptakenAtSource, latitude = _tmplatitude,
                longitude = _tmplongitude, make = _tmpmake, model = _tmpmodel,
                focalLengthMm = _tmpfocalLengthMm, fNumber = _tmpfNumber,
                exposureSec = _tmpexposureSec, iso = _tmpiso, isScreenshot = _tmpisScreenshot,
                stage = _tmpstage, placeLabel = _tmpplaceLabel, placeCity = _tmpplaceCity,
                placeRegion = _tmpplaceRegion, countryCode = _tmpcountryCode,
                geoDone = _tmpgeoDone, estPlaceLabel = _tmpestPlaceLabel,
                estConfidence = _tmpestConfidence, estCity = _tmpestCity, estLat = _tmpestLat,
                estLon = _tmpestLon, estLevel = _tmpestLevel, estReason = _tmpestReason,
                placeSource = _tmpplaceSource, sharpness = _tmpsharpness,
                brightness = _tmpbrightness)
          }
          add(_item)
        }
      }
    } finally {
      // Runs after the list is built, and also if any read or constructor throws.
      _stmt.close()
    }
  }

  /**
   * Returns every column of each visible person as a full entity, in no fixed order.
   */
  private fun loadVisiblePersons(connection: a_2): Any {
    val _stmt: c_2 = connection.X("SELECT * FROM person WHERE hidden = 0")
    try {
      // Positions are looked up by name once before the loop, because SELECT * fixes no order in
      // this code.
      val _columnIndexOfId: Int = z_2.o(_stmt, "id")
      val _columnIndexOfName: Int = z_2.o(_stmt, "name")
      val _columnIndexOfCentroid: Int = z_2.o(_stmt, "centroid")
      val _columnIndexOfCoverFaceId: Int = z_2.o(_stmt, "coverFaceId")
      val _columnIndexOfHidden: Int = z_2.o(_stmt, "hidden")
      val _columnIndexOfCreatedAt: Int = z_2.o(_stmt, "createdAt")
      val _columnIndexOfIsMe: Int = z_2.o(_stmt, "isMe")
      val _columnIndexOfRelation: Int = z_2.o(_stmt, "relation")
      val _columnIndexOfBirthday: Int = z_2.o(_stmt, "birthday")
      return buildList {
        while (_stmt.S()) {
          val _item: PersonEntity = run {
            val _tmpid: Long
            _tmpid = _stmt.getLong(_columnIndexOfId)
            val _tmpname: String?
            if (_stmt.isNull(_columnIndexOfName)) {
              _tmpname = null
            } else {
              _tmpname = _stmt.l(_columnIndexOfName)
            }
            val _tmpcentroid: ByteArray
            // The centroid blob is read without a null test into a non-null ByteArray; its bytes
            // are passed through without being interpreted.
            _tmpcentroid = _stmt.getBlob(_columnIndexOfCentroid)
            val _tmpcoverFaceId: Long?
            if (_stmt.isNull(_columnIndexOfCoverFaceId)) {
              _tmpcoverFaceId = null
            } else {
              _tmpcoverFaceId = _stmt.getLong(_columnIndexOfCoverFaceId)
            }
            val _tmphidden: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfHidden).toInt()
            // Always false for rows returned here, because the query keeps only hidden = 0.
            _tmphidden = _tmp != 0
            val _tmpcreatedAt: Long
            _tmpcreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpisMe: Boolean
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfIsMe).toInt()
            // Any non-zero stored value maps to true.
            _tmpisMe = _tmp_1 != 0
            val _tmprelation: String?
            if (_stmt.isNull(_columnIndexOfRelation)) {
              _tmprelation = null
            } else {
              _tmprelation = _stmt.l(_columnIndexOfRelation)
            }
            val _tmpbirthday: String?
            if (_stmt.isNull(_columnIndexOfBirthday)) {
              _tmpbirthday = null
            } else {
              _tmpbirthday = _stmt.l(_columnIndexOfBirthday)
            }
            // Arguments are passed by name, so reordering the PersonEntity constructor cannot swap
            // same-typed fields such as id and createdAt.
            PersonEntity(id = _tmpid, name = _tmpname, centroid = _tmpcentroid,
                coverFaceId = _tmpcoverFaceId, hidden = _tmphidden, createdAt = _tmpcreatedAt,
                isMe = _tmpisMe, relation = _tmprelation, birthday = _tmpbirthday)
          }
          add(_item)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same SQL and mapping as branch 23 and returns one profile per visible person.
   */
  private fun loadPersonBriefs(connection: a_2): Any {
    val _stmt: c_2 = connection.X("SELECT id, name, isMe, relation, birthday FROM person WHERE hidden = 0")
    try {
      return buildList {
        while (_stmt.S()) {
          val _item: PersonProfile = run {
            val _tmpid: Long
            // Positions follow the explicit column list (id 0, name 1, isMe 2, relation 3,
            // birthday 4), so reordering the SELECT requires changing these reads.
            _tmpid = _stmt.getLong(0)
            val _tmpname: String?
            if (_stmt.isNull(1)) {
              _tmpname = null
            } else {
              _tmpname = _stmt.l(1)
            }
            val _tmpisMe: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(2).toInt()
            // isMe is stored as an integer, and any non-zero value maps to true.
            _tmpisMe = _tmp != 0
            val _tmprelation: String?
            if (_stmt.isNull(3)) {
              _tmprelation = null
            } else {
              _tmprelation = _stmt.l(3)
            }
            val _tmpbirthday: String?
            if (_stmt.isNull(4)) {
              _tmpbirthday = null
            } else {
              _tmpbirthday = _stmt.l(4)
            }
            PersonProfile(id = _tmpid, name = _tmpname, isMe = _tmpisMe,
                relation = _tmprelation, birthday = _tmpbirthday)
          }
          add(_item)
        }
      }
    } finally {
      // The statement is closed whether the loop finishes or throws.
      _stmt.close()
    }
  }
}
