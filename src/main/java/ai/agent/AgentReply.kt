package ai.agent

import app.photo.EventCard
import app.photo.PhotoEntity

/** The reply's names for a photo row, an event card and one step of the search path. */
typealias Photo = PhotoEntity
typealias EventGroup = EventCard
typealias AgentStep = String

/**
 * Answer for one question, with the facts it was built from.
 */
data class AgentReply(
    val text: String,
    val photos: List<Photo>,
    val total: Int,
    val events: List<EventGroup>,
    val steps: List<AgentStep>,
    val facts: AgentFacts,) {
    // The view model's names: the photo count and the search path.
    val count get() = total
    val notes get() = steps

    fun copy(notes: List<AgentStep>) = copy(steps = notes)
}
