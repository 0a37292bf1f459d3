package app.photo

/**
 * 要確認の写真。地名の推定(estPlaceLabel/estReason)を保持する。
 */
data class ReviewPhoto(
    val mediaId: Long,
    val uri: String,
    val takenAt: Long,
    val estPlaceLabel: String?,
    val estCity: String?,
    val estLat: Double?,
    val estLon: Double?,
    val estConfidence: Double?,
    val estReason: String?,
)
