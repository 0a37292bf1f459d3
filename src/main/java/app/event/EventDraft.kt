package app.event

/**
 * photoIds is a mutable ArrayList; persons is a Set, so names are unique.
 */
data class EventDraft(
    val key: String,
    val kind: EventKind,
    val title: String,
    val reason: String,
    val rule: String,
    val photoIds: ArrayList<Long>,
    val startAt: Long,
    val endAt: Long,
    val placeLabel: String?,
    val persons: Set<String>,
    val coverId: Long
)
