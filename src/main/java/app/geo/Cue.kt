package app.geo

/**
 * 위치 추정에 쓰인 단서 한 개.
 */
data class Cue(
    val kind: String,
    val label: String,
    val city: String,
    val lat: Double?,
    val lon: Double?,
    val confidence: Double,
    val text: String,
)
