package app.vault2

import android.app.Application
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.compose.ui.graphics.ImageBitmap
import app.photo.PhotoEntity
import app.vault.ConceptMatch
import app.vault.MoveResult
import app.vault.VaultItem
import app.vault.VaultSuggestions
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.IndexWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList

/**
 * View model for the vault screens. Pending moves are kept in SharedPreferences so that
 * they can be picked up again later.
 */
class VaultViewModel(val app: Application) : AndroidViewModel(app) {
    @JvmField val container = (app as MemoryApp).container

    val manager: VaultSuggestions by lazy {
        VaultSuggestions(app, this)
    }

    val items = container.places.itemsView

    @JvmField val albumsState = MutableStateFlow<Map<String, ImageBitmap>>(emptyMap())
    val selectedState = MutableStateFlow<List<ConceptMatch>?>(null)
    val peopleState = MutableStateFlow<List<PhotoEntity>>(emptyList())
    val pendingBatch = MutableStateFlow<List<VaultItem>?>(null)
    @JvmField val progressState = MutableStateFlow<Pair<Int, Int>?>(null)
    @JvmField val busyState = MutableStateFlow(false)

    val pendingPrefs: SharedPreferences = app.getSharedPreferences("vault_pending", Context.MODE_PRIVATE)
    val messageState = MutableStateFlow<String?>(null)
    @JvmField var pendingMove: MoveResult? = null
    var job: Job? = null

    fun deleteItems(ids: ArrayList<Long>) {
        // Both lists are filtered before the background delete, so removed items leave the screen
        // at once. A null selection stays null.
        selectedState.value = selectedState.value?.filterNot { it.item.mediaId in ids }
        peopleState.value = peopleState.value.filterNot { it.mediaId in ids }

        // Deletion runs on the IO dispatcher. The UI state above does not wait for it.
        viewModelScope.launch(Dispatchers.IO) {
            manager.delete(ids)
        }

        // Re-index in the background once the items are gone.
        val application = getApplication<Application>()
        // If the expedited quota is used up, the request runs as ordinary work instead of being
        // rejected.
        val request = OneTimeWorkRequestBuilder<IndexWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        // The enqueue call runs on a new thread, off the caller's thread.
        Thread { WorkManager.getInstance(application).enqueue(request) }.start()
    }

    /**
     * Finishes the pending move, if there is one, after clearing its saved copy;
     * otherwise just resets the busy flag and refreshes.
     */
    fun lockVault(confirmed: Boolean) {
        val pending = pendingMove
        if (pending == null) {
            busyState.value = false
            viewModelScope.launch(Dispatchers.IO) {
                manager.refresh()
            }
            return
        }
        // The pending move is cleared before the coroutine starts. A second call then takes the
        // refresh branch instead of finishing the same move twice.
        pendingMove = null
        savePending(null, emptyMap())
        viewModelScope.launch(Dispatchers.IO) {
            manager.finishMove(confirmed, pending)
        }
    }

    /** Stores [res]'s moves as `id|source|flag` rows, or clears them when [res] is null. */
    fun savePending(res: MoveResult?, workerFlags: Map<Long, String>) {
        val p = pendingPrefs
        if (res == null) {
            // clear() removes every key in "vault_pending", not only "items".
            p.edit().clear().apply()
            return
        }
        // Each row is "entryId|srcId|flag". A source with no flag gives an empty last field, as in
        // "42|7|". The set drops duplicate rows.
        p.edit()
            .putStringSet(
                "items",
                res.items.map { (srcId, entry) ->
                    "${entry.id}|$srcId|${workerFlags[srcId].orEmpty()}"
                }.toSet(),
            )
            .apply()
    }

    // Names the vault screens and tasks read the same state under.
    val state get() = peopleState
    val suggestions get() = selectedState
    val progress get() = progressState
    val isAddingToVault get() = busyState
    @JvmField val intentSenderState = MutableStateFlow<IntentSender?>(null)
    @JvmField val countState = MutableStateFlow(0)

    /**
     * Restores an item to the gallery (a photo) or to Downloads (a file) through
     * FetchResultCoroutine (VaultStore.exportItem); a failure comes back in the Result.
     */
    suspend fun restore(item: VaultItem): Result<Uri> = kotlinx.coroutines.coroutineScope {
        @Suppress("UNCHECKED_CAST")
        val box = (FetchResultCoroutine(this@VaultViewModel, item, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)(this) as C3.n_2
        val error = C3.n_2.a(box.value)
        if (error != null) Result.failure(error) else Result.success(box.value as Uri)
    }

    /** A decrypted copy under cache/vault_open for another app to open, or null. */
    fun exportToCache(item: VaultItem): File? = runCatching { container.places.cacheTempOpen(item) }.getOrNull()

    /** Moves left pending whose originals are gone are complete: their gallery rows go. */
    fun handleMissingItems(mediaIds: List<Long>) = deleteItems(ArrayList(mediaIds))
}
