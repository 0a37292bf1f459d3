package app.memory.graph

/** A node in the graph. */
data class GraphNode(
    val id: String,
    val type: NodeKind,
    val label: String,
    val photos: Int,
    val ref: String?,
    val time: Long? = null,
    val faceId: Long? = null,
    val kind: String? = null,
    val uri: String? = null
)
