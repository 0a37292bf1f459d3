/*
 * Immutable event record: key, kind, title, start timestamp, photo count, optional place label.
 */
package app.memory.graph

data class EventRow(
    val key: String,
    val kind: String,
    val title: String,
    val startAt: Long,
    val photoCount: Int,
    val placeLabel: String?
)
