package app.geo

/**
 * 이름, 좌표, 표시용 [label]/[city], 임베딩을 가진 랜드마크 후보 한 곳.
 */
class Landmark(
    id: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val label: String,
    val city: String,
    val embedding: FloatArray,
)
