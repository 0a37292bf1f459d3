package app.photo

/** 사진 한 장의 개념 레이블과 점수. */
data class PhotoConceptEntity(
    val mediaId: Long,
    val conceptId: String,
    val label: String,
    val score: Float
)
