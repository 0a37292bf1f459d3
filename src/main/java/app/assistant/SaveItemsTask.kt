/*
 * Records a location decision tagged with source for each memory item, then rebuilds the search
 * index from the database.
 */
package app.assistant

import app.photo.LocationDecisionEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SaveItemsTask(val vm: AssistantViewModel, val items: List<MemoryItem>, val source: String, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // A missing address or title is stored as an empty string. Each row reads the clock
        // separately, so decidedAt can differ slightly across items.
        vm.decisionDao.updateLabels(items.map { item ->
            LocationDecisionEntity(
                mediaId = item.mediaId,
                label = item.address ?: "",
                city = item.title ?: "",
                lat = item.lat,
                lon = item.lng,
                decision = source,
                decidedAt = System.currentTimeMillis()
            )
        })
        // Runs after the label update, so the index is built from the rows just written.
        SearchIndexer.reindex(vm.container.database, vm.container.indexStore())
    }
}
