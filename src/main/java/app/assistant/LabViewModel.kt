/*
 * Owns the Lab screen's state flow and what the benchmark needs. State starts with each
 * EmbeddingModel's ready flag, read from the downloader, and zeroed run fields. startLab and the
 * benchmark job write through _state or mutableState. The UI reads the read-only state.
 * updateModel replaces one model's entry and keeps the others.
 */
package app.assistant

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.embed.EmbeddingModel
import app.storage.TaggedHolder
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.photos.PhotoSessionHelper
import com.telvoto.app.data.db.MemoryDatabase

class LabViewModel(application: Application) : AndroidViewModel(application) {

    private val container = (application as MemoryApp).container
    val modelManager = TaggedHolder(application)

    /**
     * Ready flags are read once here, so later changes must come through updateModel or another
     * _state update.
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

    /** The photo store and bitmap loader the benchmark reads. */
    internal val repository = LabRepository(container.database, PhotoSessionHelper(application.contentResolver, null))

    /**
     * Another name for _state, so both refer to the same flow.
     */
    internal val mutableState get() = _state

    /** The last run's maybe-same-person pairs. */
    internal var pending: List<PhotoPair> = emptyList()

    /** The benchmark over the first 60 photos (PhotoIndexJob). */
    internal suspend fun runLab() = PhotoIndexJob(this).run()

    /**
     * Adding a pair to the map overwrites that model's entry and leaves the rest unchanged.
     */
    fun updateModel(model: EmbeddingModel, modelState: ModelState) =
        _state.update { it.copy(models = it.models + (model to modelState)) }

}

/** What the Lab benchmark reads: the database and a bitmap loader. */
class LabRepository(val database: MemoryDatabase, val bitmapLoader: PhotoSessionHelper)
