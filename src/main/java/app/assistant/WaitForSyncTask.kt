package app.assistant

/** Removes the entry for [end] from the repository, then refreshes the range. */
private class WaitForSyncTask(val vm: AssistantViewModel, val end: Long) {
    suspend fun run() {
        // Removal comes first so updateRange sees the repository without end.
        vm.repository.remove(end)
        vm.updateRange()
    }
}
