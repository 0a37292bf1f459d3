package app.photo

/** 인물 리스트 항목 — 사람 + 집계. */
data class PersonSummary(
    val id: Long,
    val name: String?,
    val coverFaceId: Long?,
    val faceCount: Int,
    val photoCount: Int,
    val isMe: Boolean,
    val relation: String?,
)
