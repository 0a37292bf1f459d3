package app.assistant

import android.net.Uri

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
)
