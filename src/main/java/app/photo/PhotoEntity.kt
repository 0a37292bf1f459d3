/*
 * Room entity for the photo table, with one row per media item keyed by mediaId. Each row holds
 * file metadata, capture time, camera settings, GPS and estimated place fields, a processing
 * stage, and image quality scores.
 */
package app.photo

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The composite (stage, takenAt) index lets SQLite filter by stage and order by capture time using
 * one index.
 */
@Entity(tableName = "photo", indices = [
    Index("takenAt"), Index("stage"), Index("estLevel"), Index("placeCity"), Index("stage", "takenAt")
])
/**
 * takenAt is non-null, so every row carries a capture time, with takenAtSource beside it.
 */
data class PhotoEntity(@PrimaryKey val mediaId: Long, val uri: String,
    val displayName: String?, val bucket: String?, val relativePath: String?,
    val mimeType: String?, val sizeBytes: Long, val width: Int, val height: Int,
    val dateModifiedSec: Long,
    val takenAt: Long, val takenAtSource: String,
    val latitude: Double?, val longitude: Double?,
    val make: String?, val model: String?,
    val focalLengthMm: Double?, val fNumber: Double?, val exposureSec: Double?, val iso: Int?,
    val isScreenshot: Boolean, val stage: Int,
    val placeLabel: String?, val placeCity: String?, val placeRegion: String?, val countryCode: String?,
    val geoDone: Int,
    val estPlaceLabel: String?, val estConfidence: Double?, val estCity: String?,
    val estLat: Double?, val estLon: Double?, val estLevel: Int?, val estReason: String?,
    val placeSource: String?,
    val sharpness: Double?, val brightness: Double?)
