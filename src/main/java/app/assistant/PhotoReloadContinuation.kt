package app.assistant

/**
 * Stores [groupName] for [id] in the database, then reloads the library.
 */
internal suspend fun AssistantViewModel.reloadPhotoGroup(id: Long, groupName: String) {
    labelDao.rename(groupName, id)
    // Runs after the rename finishes, so the reload sees the new name.
    loadLibrarySize()
}
