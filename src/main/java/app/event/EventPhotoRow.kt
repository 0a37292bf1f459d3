package app.event

/** One photo of an event with what picking its cover needs (PhotoSqlAction kind 1). */
data class EventPhotoRow(
    val id: Long,
    val uri: String,
    val takenAt: Long,
    val sharpness: Double?,
    val faces: Int,
    val groupKey: String?,
    val isBest: Boolean,
    val sensitive: Boolean,
    val analyzed: Boolean,
)
