package app.memory.graph

/** Pessoa do grafo, com capa, número de fotos e primeira data */
data class PersonRow(
    val id: Long,
    val name: String?,
    val isMe: Boolean,
    val coverFaceId: Long?,
    val photos: Int,
    val firstAt: Long?,
)
