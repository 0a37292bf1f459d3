package app.assistant

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Runs the event DAO's person-id reindex for the [startMillis, endMillis) range. */
class ReindexRange(private val store: AppServices, private val startMillis: Long, private val endMillis: Long) : suspend (CoroutineScope) -> Unit {
    /** The form RangeAction launches (the trailing continuation is unused). */
    constructor(store: AppServices, startMillis: Long, endMillis: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(store, startMillis, endMillis)

    override suspend fun invoke(scope: CoroutineScope) {
        reindex()
    }

    /**
     * Returns whatever the DAO call returns. Start and end are passed through unchecked.
     */
    suspend fun reindex() = store.eventDao.reindexPersonIdsRange(startMillis, endMillis)
}
