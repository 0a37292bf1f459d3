package app.assistant

/** userTitle을 [eventId]의 event row에 쓴다. 빈 문자열은 null로 clear. */
class UpdateEventTitle(private val store: AppServices, private val eventId: String, private val title: String) {
    /**
     * The title is stored trimmed, so " Trip " becomes "Trip". Whitespace-only input clears it.
     */
    suspend fun update() = store.eventDao.updateUserTitle(eventId, title.trim().ifBlank { null })
}
