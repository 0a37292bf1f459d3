package app.assistant

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Removes the entry for [end] from the repository, then refreshes the range. */
class WaitForSyncTask(val vm: AssistantViewModel, val end: Long) : suspend (CoroutineScope) -> Unit {
    /** The form ClickAction launches (the trailing continuation is unused). */
    constructor(vm: AssistantViewModel, end: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(vm, end)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Removal comes first so updateRange sees the repository without end.
        vm.repository.remove(end)
        vm.updateRange()
    }
}
