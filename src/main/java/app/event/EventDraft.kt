package app.event

/**
 * photoIds are in time order; personIds is a Set, so ids are unique.
 */
data class EventDraft(
    val id: String,
    val kind: EventKind,
    val title: String,
    val subtitle: String,
    val style: String,
    val photoIds: List<Long>,
    val startAt: Long,
    val endAt: Long,
    val place: String?,
    val personIds: Set<Long>,
    val coverId: Long
)
