package app.assistant

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.embed.EmbeddingModel
import app.storage.TaggedHolder
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LabViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application must be MemoryApp, or this cast throws.
     */
    private val container = (application as MemoryApp).container
    val modelManager = TaggedHolder(application)

    /**
     * Each EmbeddingModel starts with its downloaded flag, read once when the view model is built.
     */
    internal val _state = MutableStateFlow(
        LabState(
            models = EmbeddingModel.entries.associateWith { ModelState(modelManager.isDownloaded(it)) },
            running = false,
            done = 0,
            total = 0,
            stats = emptyList(),
            wallMsPerPhoto = 0.0,
            results = emptyList(),
            clusters = emptyList(),
            maybe = emptyList(),
            lowQualityFaces = 0,
            message = null,
        )
    )
    val state: StateFlow<LabState> = _state

    var photos: List<Any> = emptyList()

    /**
     * Replaces one model's entry and keeps every other model's state.
     */
    fun updateModel(model: EmbeddingModel, modelState: ModelState) =
        _state.update { it.copy(models = it.models + (model to modelState)) }

}
