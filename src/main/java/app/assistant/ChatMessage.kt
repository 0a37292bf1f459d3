package app.assistant

import android.net.Uri
import ai.agent.AgentReply
import app.photo.EventCard

/** 채팅 말풍선 하나. */
data class ChatMessage(
    val id: Long,
    val fromUser: Boolean,
    val text: String,
    val photos: List<Uri> = emptyList(),
    val total: Int = 0,
    val events: List<Event> = emptyList(),
    val steps: List<String> = emptyList(),
    val engine: String? = null,
    val pending: Boolean = false,
    val summary: AgentReply? = null,
)

/** The view model's names for a chat bubble and an event on it. */
typealias ChatTurn = ChatMessage
typealias Event = EventCard
