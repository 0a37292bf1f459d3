/*
 * Value record for one event: key, time span, counts, plus optional user title, place, cover and
 * summary fields.
 */
package app.photo

data class EventCard(
    val key: String,
    val kind: String,
    val title: String,
    val userTitle: String?,
    val reason: String,
    val startAt: Long,
    val endAt: Long,
    val placeLabel: String?,
    val photoCount: Int,
    val personCount: Int,
    val coverUri: String?,
    val aiSummary: String?,
    val aiType: String?,
)
