package app.photo

/** 인물 1건 (이름/isMe/관계/생일). */
data class PersonProfile(
    val id: Long,
    val name: String?,
    val isMe: Boolean,
    val relation: String?,
    val birthday: String?,
)
