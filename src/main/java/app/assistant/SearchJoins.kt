package app.assistant

import app.island.IslandMsg
import app.island.IslandQueue
import app.island.MessageLevel
import app.search.SearchEngine
import com.telvoto.app.data.db.PhotoDao

// The view model's members under the names ResolvedItemsLoader reads (store = the view model).

/** The search services: the view model, whose semantic engine is the container's. */
val AssistantViewModel.searchServices get() = this
val AssistantViewModel.searchEngine: Lazy<SearchEngine> get() = lazyOf(container.embedder)

/** The photo library: the photo table. */
val AssistantViewModel.library get() = photoDao
suspend fun PhotoDao.loadByIds(ids: List<Long>) = getPhotosByMediaIds(ids)

/** Where a failed search is reported: the island, as a warning with the error text. */
val AssistantViewModel.state get() = this
fun AssistantViewModel.report(title: String?, message: String) =
    IslandQueue.enqueue(IslandMsg(title ?: message, if (title == null) null else message, MessageLevel.Warning))
