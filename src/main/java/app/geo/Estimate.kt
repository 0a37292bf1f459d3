package app.geo

/** 사진 한 장의 위치 추정 결과와 그 근거가 된 단서들. */
data class Estimate(
    val photoId: Long,
    val label: String,
    val city: String,
    val lat: Double?,
    val lon: Double?,
    val confidence: Double,
    val level: Participant,
    val cues: List<Cue>,
) {
    /** 단서 본문을 정렬해 줄 단위로 잇는다. */
    fun formatCues(): String =
        cues.sortedByDescending { it.confidence }
            .joinToString("\n") { it.text }
}
