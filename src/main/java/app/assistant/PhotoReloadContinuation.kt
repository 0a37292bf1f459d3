package app.assistant

import kotlinx.coroutines.CoroutineScope

/**
 * Stores [groupName] for [id] in the database, then reloads the library.
 */
internal suspend fun AssistantViewModel.reloadPhotoGroup(id: Long, groupName: String?) {
    labelDao.rename(groupName, id)
    // Runs after the rename finishes, so the reload sees the new name.
    loadLibrarySize()
}

/** The rename ViewModelPostAction launches: (person id, unused, new name or null, view model). */
class PhotoReloadContinuation(
    private val id: Long,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
    private val name: String?,
    private val owner: AssistantViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.reloadPhotoGroup(id, name)
}
