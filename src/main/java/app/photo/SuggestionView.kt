package app.photo

/** 同一人物の提案一覧(両者のcoverFaceId付き)。 */
data class SuggestionView(
    val a: Long, val b: Long, val similarity: Float,
    val coverA: Long?, val coverB: Long?,
)
