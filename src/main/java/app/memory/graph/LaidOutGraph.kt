package app.memory.graph

/** A graph with x, y, z coordinates, rank and community values for its nodes. */
data class LaidOutGraph(
    val nodes: List<GraphNode>,
    val edges: List<GraphEdge>,
    val x: DoubleArray,
    val y: DoubleArray,
    val z: DoubleArray,
    val rank: DoubleArray,
    /** Community id per node. */
    val community: IntArray
) {
    // Node id → position in [nodes].
    val indexById: LinkedHashMap<String, Int> =
        nodes.withIndex().associateTo(LinkedHashMap()) { it.value.id to it.index }
}
