package app.exif

import java.time.format.DateTimeFormatter

/** What IndexWorker keeps from a photo's EXIF; every field is null when the tag is missing. */
data class ExifData(
    val takenAt: Long?,
    val latitude: Double?,
    val longitude: Double?,
    val make: String?,
    val model: String?,
    val focalLengthMm: Double?,
    val fNumber: Double?,
    val exposureSec: Double?,
    val iso: Int?,
)

object ExifFormats {
    /** EXIF's DateTime layout, e.g. "2024:05:01 13:45:00". */
    @JvmField
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss")
}
