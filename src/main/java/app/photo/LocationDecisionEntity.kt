package app.photo

/** 사진 한 장에 대한 위치 결정 (label, city, 좌표, decision, 결정 시각). */
data class LocationDecisionEntity(
    val mediaId: Long,
    val label: String,
    val city: String,
    val lat: Double?,
    val lon: Double?,
    val decision: String,
    val decidedAt: Long
)
