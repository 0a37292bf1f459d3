package app.db.query

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector behind MappedFlow: maps each list of work infos before passing it on, as the
 * assistant's work-state flows do. Mode 1 (and 4): whether one is running; 2: whether one is
 * enqueued; 3: the first one's "progress".
 */
class MappedCollector(private val downstream: FlowCollector<Any?>, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val infos = value as List<WorkInfo>
        downstream.emit(
            when (mode) {
                2 -> infos.any { it.state == WorkInfo.State.ENQUEUED }
                3 -> infos.firstOrNull()?.progress?.getFloat("progress", 0f)
                else -> infos.any { it.state == WorkInfo.State.RUNNING }
            }
        )
    }
}
