package app.vault2

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.AndroidViewModel
import app.data.AppContainer
import app.memory.graph.LaidOutGraph
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.flow.MutableStateFlow

/** The galaxy tab's view model: the memory graph on show and the thumbnail urls already asked for. */
class PhotoViewModel(app: Application) : AndroidViewModel(app) {
    val appRepository: AppContainer = (app as MemoryApp).container

    /** The graph the galaxy shows; null until LoadMemoryCache has run. */
    @JvmField val selectedPhoto = MutableStateFlow<LaidOutGraph?>(null)
    val selectedInMain get() = selectedPhoto

    @JvmField val pendingKeys: MutableSet<String> = HashSet()

    /** The stars' thumbnails by url, as FaceThumbnailLoader loads them. */
    val avatars = mutableStateOf<Map<String, ImageBitmap>>(emptyMap())

    companion object {
        /** The last built graph with its build time, shared by every galaxy view model. */
        var instance: Pair<Long, LaidOutGraph>? = null
    }
}

/** GraphBuilder's one instance, under the name LoadMemoryCache reads it by. */
val app.memory.graph.GraphBuilder.secondInstance: app.memory.graph.GraphBuilder get() = this
