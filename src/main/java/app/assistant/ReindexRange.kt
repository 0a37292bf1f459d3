package app.assistant

/** Runs the event DAO's person-id reindex for the [startMillis, endMillis) range. */
class ReindexRange(private val store: AppServices, private val startMillis: Long, private val endMillis: Long) {
    /**
     * Returns whatever the DAO call returns. Start and end are passed through unchecked.
     */
    suspend fun reindex() = store.eventDao.reindexPersonIdsRange(startMillis, endMillis)
}
