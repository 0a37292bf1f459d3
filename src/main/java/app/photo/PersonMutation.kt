package app.photo

import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.assistant.AssistantViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds a deferred write; the blob is stored as given, and an id with no person row changes
 * nothing.
 */
internal object FaceCentroid {
    /** Stores [blob] as the centroid of person [id]. */
    fun cache(id: Long, blob: ByteArray): (SQLiteConnection) -> Unit =
        { c -> c.prepare("UPDATE person SET centroid = ? WHERE id = ?").use { it.bindBlob(1, blob); it.bindLong(2, id); it.step() } }
}

/** Launches the toggle for [id] on the IO dispatcher. */
fun syncToggle(viewModel: AssistantViewModel, id: Long): (Boolean) -> Unit = { enabled ->
    viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.setSyncEnabled(enabled, id) }
}

/** Id of the pair at the given index, or [fallback] when the index is out of range. */
fun idAt(pairs: List<Pair<Long, *>>, fallback: Long): (Int) -> Long = { index ->
    pairs.getOrNull(index)?.first ?: fallback
}
