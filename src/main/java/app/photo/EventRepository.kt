package app.photo

class EventRepository(private val dao: EventDao) {

    // 在同一事务中先删除旧事件，再写入新事件
    suspend fun saveEvents(kind: String, whereIso: String, events: List<EventEntity>) = dao.withTransaction {
        dao.deleteWhere(kind, whereIso)
        insertList(events)
    }

    /**
     * Callable on its own; then no old events are deleted first.
     */
    suspend fun insertList(events: List<EventEntity>) {
        dao.insert(events)
    }

    suspend fun readAll() = dao.getAll()
}
