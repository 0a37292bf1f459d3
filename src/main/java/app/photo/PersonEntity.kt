package app.photo

/** 사람 (개인 인물). */
data class PersonEntity(
    val id: Long = 0,
    /** 이름. null = 미지정. */
    val name: String? = null,
    /** 대표 얼굴 벡터. */
    val centroid: ByteArray,
    /** 대표 얼굴. */
    val coverFaceId: Long? = null,
    /** true = 숨김. */
    val hidden: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    /** 'Me'(나) 지정. */
    val isMe: Boolean = false,
    /** 관계. 기본 "가족". */
    val relation: String? = "가족",
    /** 생일. null = 미지정. */
    val birthday: String? = null,
)
