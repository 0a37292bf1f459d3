@file:JvmName("LibraryFrames")

package app.assistant

import app.photo.LibraryStats
import kotlinx.coroutines.flow.first

// The suspend functions the resume frames LoadContinuation and ResultContinuation resume.

/** buildLibraryStats: the library's current counts. */
suspend fun AssistantViewModel.buildLibraryStats(): LibraryStats = photoDao.observeStats().first()

/** loadLibrarySize in suspend form: the people snapshot is read again (PeopleWrites). */
@Suppress("RedundantSuspendModifier")
suspend fun AssistantViewModel.reloadLibrarySize() = loadLibrarySize()
