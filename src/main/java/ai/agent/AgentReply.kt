package ai.agent

/**
 * Answer for one question, with the facts it was built from.
 */
data class AgentReply(
    val text: String,
    val photos: List<Photo>,
    val total: Int,
    val events: List<EventGroup>,
    val steps: List<AgentStep>,
    val facts: AgentFacts,
)
