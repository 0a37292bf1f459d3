/*
 * Reads media rows into PhotoEntity values and runs queries supplied by callers on the Room
 * database. readMedia looks up every column index by name before it reads any value, and -1 marks
 * a column that is absent. fetch and fetchAll turn a SupportSQLiteQuery into a RoomRawQuery, wrap
 * it in a QueryCallable and hand it to DBUtil.performSuspending on db.
 */
package app.photo;

import app.adapters.EntityAdapter;
import app.binders.BindAction;
import app.db.ResultRow;
import app.db.query.Columns;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaDao extends com.telvoto.app.data.db.PhotoDao {
    public final RoomDatabase db;
    public final EntityAdapter adapter;

    public MediaDao(RoomDatabase db) {
        super(db);
        this.db = db;
        // One adapter is built for each DAO and kept for the DAO's lifetime.
        adapter = new EntityAdapter(new BindAction(11), new QueryRunner(1), 29);
    }

    /**
     * Reads one media row; columns missing from the result fall back to defaults,
     * except the non-null uri and takenAtSource columns.
     */
    public static PhotoEntity readMedia(ResultRow row) {
        // All indexes are resolved up front, so each read below only compares its index with -1
        // and does not search the column names again.
        int mediaIdCol = Columns.indexOf(row, "mediaId");
        int uriCol = Columns.indexOf(row, "uri");
        int displayNameCol = Columns.indexOf(row, "displayName");
        int bucketCol = Columns.indexOf(row, "bucket");
        int relativePathCol = Columns.indexOf(row, "relativePath");
        int mimeTypeCol = Columns.indexOf(row, "mimeType");
        int sizeBytesCol = Columns.indexOf(row, "sizeBytes");
        int widthCol = Columns.indexOf(row, "width");
        int heightCol = Columns.indexOf(row, "height");
        int dateModifiedSecCol = Columns.indexOf(row, "dateModifiedSec");
        int takenAtCol = Columns.indexOf(row, "takenAt");
        int takenAtSourceCol = Columns.indexOf(row, "takenAtSource");
        int latitudeCol = Columns.indexOf(row, "latitude");
        int longitudeCol = Columns.indexOf(row, "longitude");
        int makeCol = Columns.indexOf(row, "make");
        int modelCol = Columns.indexOf(row, "model");
        int focalLengthMmCol = Columns.indexOf(row, "focalLengthMm");
        int fNumberCol = Columns.indexOf(row, "fNumber");
        int exposureSecCol = Columns.indexOf(row, "exposureSec");
        int isoCol = Columns.indexOf(row, "iso");
        int isScreenshotCol = Columns.indexOf(row, "isScreenshot");
        int stageCol = Columns.indexOf(row, "stage");
        int placeLabelCol = Columns.indexOf(row, "placeLabel");
        int placeCityCol = Columns.indexOf(row, "placeCity");
        int placeRegionCol = Columns.indexOf(row, "placeRegion");
        int countryCodeCol = Columns.indexOf(row, "countryCode");
        int geoDoneCol = Columns.indexOf(row, "geoDone");
        int estPlaceLabelCol = Columns.indexOf(row, "estPlaceLabel");
        int estConfidenceCol = Columns.indexOf(row, "estConfidence");
        int estCityCol = Columns.indexOf(row, "estCity");
        int estLatCol = Columns.indexOf(row, "estLat");
        int estLonCol = Columns.indexOf(row, "estLon");
        int estLevelCol = Columns.indexOf(row, "estLevel");
        int estReasonCol = Columns.indexOf(row, "estReason");
        int placeSourceCol = Columns.indexOf(row, "placeSource");
        int sharpnessCol = Columns.indexOf(row, "sharpness");
        int brightnessCol = Columns.indexOf(row, "brightness");
        long zeroLong = 0L;
        // An absent mediaId gives 0; a present one is read without an isNull check.
        long mediaId = mediaIdCol == -1 ? 0L : row.getLong(mediaIdCol);
        // This check runs after mediaId is read and before every other field, so a missing uri
        // stops the read with IllegalStateException.
        if (uriCol == -1) {
            throw new IllegalStateException("Missing column 'uri' for a NON-NULL value, column not found in result.");
        }
        String uri = row.getString(uriCol);
        Double noDouble = null;
        // For nullable text, a missing column and a SQL NULL both give null. The -1 test comes
        // first, so isNull is never called with index -1.
        String displayName = displayNameCol == -1 || row.isNull(displayNameCol) ? null : row.getString(displayNameCol);
        String bucket = bucketCol == -1 || row.isNull(bucketCol) ? null : row.getString(bucketCol);
        String relativePath = relativePathCol == -1 || row.isNull(relativePathCol) ? null : row.getString(relativePathCol);
        String mimeType = mimeTypeCol == -1 || row.isNull(mimeTypeCol) ? null : row.getString(mimeTypeCol);
        // Primitive columns default to 0 when absent and skip the isNull check.
        long sizeBytes = sizeBytesCol == -1 ? 0L : row.getLong(sizeBytesCol);
        int zeroInt = 0;
        // Values are read as long and cast to int, which keeps only the low 32 bits; a stored
        // 4294967297 becomes 1.
        int width = widthCol == -1 ? 0 : (int) row.getLong(widthCol);
        int height = heightCol == -1 ? 0 : (int) row.getLong(heightCol);
        long dateModifiedSec = dateModifiedSecCol == -1 ? 0L : row.getLong(dateModifiedSecCol);
        // The zeroLong default gives the same result as the literal 0L used for the other long
        // columns.
        long takenAt = takenAtCol != -1 ? row.getLong(takenAtCol) : zeroLong;
        if (takenAtSourceCol == -1) {
            throw new IllegalStateException("Missing column 'takenAtSource' for a NON-NULL value, column not found in result.");
        }
        // Like uri, takenAtSource is read without an isNull check.
        String takenAtSource = row.getString(takenAtSourceCol);
        // A nullable double is boxed only when its column exists and is not NULL; otherwise the
        // value is null, never 0.0.
        Double latitude = latitudeCol == -1 || row.isNull(latitudeCol) ? null : Double.valueOf(row.getDouble(latitudeCol));
        Double longitude = longitudeCol == -1 || row.isNull(longitudeCol) ? null : Double.valueOf(row.getDouble(longitudeCol));
        String make = makeCol == -1 || row.isNull(makeCol) ? null : row.getString(makeCol);
        String model = modelCol == -1 || row.isNull(modelCol) ? null : row.getString(modelCol);
        Double focalLengthMm = focalLengthMmCol == -1 || row.isNull(focalLengthMmCol) ? null : Double.valueOf(row.getDouble(focalLengthMmCol));
        Double fNumber = fNumberCol == -1 || row.isNull(fNumberCol) ? null : Double.valueOf(row.getDouble(fNumberCol));
        Double exposureSec = exposureSecCol == -1 || row.isNull(exposureSecCol) ? null : Double.valueOf(row.getDouble(exposureSecCol));
        // iso is narrowed to int before boxing. Absent or NULL gives null, and a stored value
        // keeps only its low 32 bits.
        Integer iso = isoCol == -1 || row.isNull(isoCol) ? null : Integer.valueOf((int) row.getLong(isoCol));
        // Any non-zero stored integer, such as 1 or -1, gives true, and an absent column gives
        // false. The cast happens before the test, so 4294967296 has low bits of 0 and reads as
        // false.
        boolean isScreenshot = isScreenshotCol == -1 ? false : (int) row.getLong(isScreenshotCol) != 0;
        int stage = stageCol == -1 ? 0 : (int) row.getLong(stageCol);
        String placeLabel = placeLabelCol == -1 || row.isNull(placeLabelCol) ? null : row.getString(placeLabelCol);
        String placeCity = placeCityCol == -1 || row.isNull(placeCityCol) ? null : row.getString(placeCityCol);
        String placeRegion = placeRegionCol == -1 || row.isNull(placeRegionCol) ? null : row.getString(placeRegionCol);
        String countryCode = countryCodeCol == -1 || row.isNull(countryCodeCol) ? null : row.getString(countryCodeCol);
        // geoDone defaults to 0 through zeroInt and, unlike estLevel, is never null.
        int geoDone = geoDoneCol != -1 ? (int) row.getLong(geoDoneCol) : zeroInt;
        String estPlaceLabel = estPlaceLabelCol == -1 || row.isNull(estPlaceLabelCol) ? null : row.getString(estPlaceLabelCol);
        Double estConfidence = estConfidenceCol == -1 || row.isNull(estConfidenceCol) ? null : Double.valueOf(row.getDouble(estConfidenceCol));
        String estCity = estCityCol == -1 || row.isNull(estCityCol) ? null : row.getString(estCityCol);
        Double estLat = estLatCol == -1 || row.isNull(estLatCol) ? null : Double.valueOf(row.getDouble(estLatCol));
        Double estLon = estLonCol == -1 || row.isNull(estLonCol) ? null : Double.valueOf(row.getDouble(estLonCol));
        Integer estLevel = estLevelCol == -1 || row.isNull(estLevelCol) ? null : Integer.valueOf((int) row.getLong(estLevelCol));
        String estReason = estReasonCol == -1 || row.isNull(estReasonCol) ? null : row.getString(estReasonCol);
        String placeSource = placeSourceCol == -1 || row.isNull(placeSourceCol) ? null : row.getString(placeSourceCol);
        Double sharpness = sharpnessCol == -1 || row.isNull(sharpnessCol) ? null : Double.valueOf(row.getDouble(sharpnessCol));
        // Same rule as the other nullable doubles with the test turned around: a present, non-NULL
        // column gives its value, otherwise noDouble, which is null.
        Double brightness = brightnessCol != -1 && !row.isNull(brightnessCol) ? Double.valueOf(row.getDouble(brightnessCol)) : noDouble;
        // Arguments must follow the parameter order of the PhotoEntity constructor. Many
        // neighbours share a type, so a swap would still compile and put values in the wrong
        // fields.
        return new PhotoEntity(mediaId, uri, displayName, bucket, relativePath, mimeType, sizeBytes, width, height,
                dateModifiedSec, takenAt, takenAtSource, latitude, longitude, make, model, focalLengthMm, fNumber,
                exposureSec, iso, isScreenshot, stage, placeLabel, placeCity, placeRegion, countryCode, geoDone,
                estPlaceLabel, estConfidence, estCity, estLat, estLon, estLevel, estReason, placeSource, sharpness,
                brightness);
    }

    /**
     * Builds the prepared query, takes its SQL from prepared.value, and runs it on db through
     * performSuspending with this continuation. The Object result follows the suspending-call
     * convention.
     */
    public final Object fetch(SupportSQLiteQuery query, ContinuationImpl continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        // copyFrom copies the SQL and bound arguments of the caller's query into a
        // RoomSQLiteQuery, which toRoomRawQuery then converts. QueryCallable receives both this
        // prepared query and its SQL text.
        RoomRawQuery prepared = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
        String sql = prepared.getSql();
        // In Room, the true and false flags mean the block runs read-only and outside a
        // transaction.
        return DBUtil.performSuspending(db, true, false, new QueryCallable(sql, prepared, 1), continuation);
    }

    /**
     * Identical to fetch except that QueryCallable gets 3 instead of 1.
     */
    public final Object fetchAll(SupportSQLiteQuery query, ContinuationImpl continuation) {
        TreeMap pool = RoomSQLiteQuery.queryPool;
        RoomRawQuery prepared = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery();
        String sql = prepared.getSql();
        return DBUtil.performSuspending(db, true, false, new QueryCallable(sql, prepared, 3), continuation);
    }
}
