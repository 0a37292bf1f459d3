/*
 * Wires up the vault routes: VaultScreen and VaultItemScreen each get the VaultViewModel and draw
 * their content only through LockGate. VaultContent reads the view model's flows as state and
 * keeps its own mode flags and selection. It switches between the overview, a picker of recent
 * photos and a picker of suggested photos. Work runs as task objects, either awaited inside
 * effects through runTask or launched in the view model's scope on IO. The dialogs form a chain:
 * picked files wait in pickedFiles for confirmation, confirmed ones can end up in added, and added
 * opens the question about deleting the originals.
 */
package app.vault2

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.photo.PhotoEntity
import app.vault.Labels
import app.vault.PhotoMeta
import app.vault.VaultItem
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Task objects arrive typed as Any and are cast unchecked to a suspend CoroutineScope lambda.
 * Running one inside a fresh coroutineScope means runTask returns only after the task and every
 * child it launched have finished.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun runTask(task: Any) =
    kotlinx.coroutines.coroutineScope { (task as suspend CoroutineScope.() -> Unit)(this) }

/**
 * Route "vault": behind the lock, "My Vault" with its counts, the add cards, the gallery picker
 * for a move (then the system dialog deleting the originals) and the grid of decrypted thumbnails.
 * A move left pending by an earlier run is settled first.
 */
@Composable
fun VaultScreen(onBack: () -> Unit, onOpenItem: (String) -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model survives recomposition.
    val vm: VaultViewModel = viewModel()
    // Each lock drops the decrypted thumbnails.
    LaunchedEffect(SyncGate.resetCount.value) { runTask(RefreshStateAction(vm, null)) }
    // Locked, LockGate shows its unlock prompt instead of VaultContent, and onBack becomes its
    // cancel action.
    LockGate(onBack) { VaultContent(vm, onBack, onOpenItem) }
}

@Composable
private fun VaultContent(vm: VaultViewModel, onBack: () -> Unit, onOpenItem: (String) -> Unit) {
    val items by vm.items.collectAsState()
    // Kept as a State and handed on unread, so PhotoListContent reads the thumbnails itself.
    val thumbsState = vm.albumsState.collectAsState()
    val sender by vm.intentSenderState.collectAsState()
    // Kept both as a State, for SelectedPhotosCallback, and as a delegated value, for PhotoPicker.
    val recentState = vm.peopleState.collectAsState()
    val recent by recentState
    // Read on each access through the delegate, so the move lambda sees the current value, not the
    // one from composition.
    val busy by vm.busyState.collectAsState()
    val scope = rememberCoroutineScope()
    var picking by remember { mutableStateOf(false) }
    var suggesting by remember { mutableStateOf(false) }
    // Holds PhotoEntity.mediaId values; PhotoPicker draws a border on any photo whose mediaId is
    // in the set.
    val chosenState = remember { mutableStateOf(setOf<Long>()) }
    var chosen by chosenState
    val suggestionsState = vm.suggestions.collectAsState()
    val progress by vm.progress.collectAsState()
    val added = remember { mutableStateOf<List<Uri>?>(null) }
    // The Unit key starts the analysis once each time VaultContent enters composition.
    LaunchedEffect(Unit) { runTask(StartAnalysisContinuation(vm, null)) }

    // The system dialog's result decides whether lockVault gets true (RESULT_OK) or false.
    val deleteOriginals = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        vm.lockVault(it.resultCode == Activity.RESULT_OK)
    }
    // Restarts whenever sender changes. Clearing it to null after the launch restarts the effect
    // with null, which does nothing, so the same sender is not launched again when the screen
    // comes back.
    LaunchedEffect(sender) {
        if (sender != null) {
            // The coroutine takes its sender as a state, so the current value is wrapped in a
            // fresh one.
            runTask(IntentSenderLauncherCoroutine(vm, mutableStateOf(sender), deleteOriginals, null))
            vm.intentSenderState.value = null
        }
    }
    // Picked files wait for "Got it, add" (ActionCallbacks kind 3) before they go in.
    val pickedFiles = remember { mutableStateOf<Any?>(null) }
    // A cancelled picker returns an empty list, which leaves pickedFiles null, so no dialog opens.
    val files = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        if (uris.isNotEmpty()) pickedFiles.value = uris
    }
    // Typed Any? because ActionCallbacks writes them; both are read back as Boolean below.
    val confirmExportState = remember { mutableStateOf<Any?>(false) }
    val restoringState = remember { mutableStateOf<Any?>(false) }
    val confirmExport = confirmExportState.value as Boolean
    val restoring = restoringState.value as Boolean
    val selectedIds = remember { mutableStateOf<Any?>(emptySet<String>()) }
    val draftState = remember { mutableStateOf<Any?>(null) }
    val menuState = remember { mutableStateOf<Any?>(null) }

    // Every item lands in exactly one list: isFile false gives photos, true gives docs.
    val photos = items.filter { !it.isFile }
    val docs = items.filter { it.isFile }
    // remember keeps one State object while apply refreshes its value on every composition.
    // Callbacks built earlier, such as ActionCallbacks and the dialog title, therefore read the
    // current photo list.
    val photosState = remember { mutableStateOf<Any?>(emptyList<VaultItem>()) }.apply { value = photos }
    // The explicit Unit at the end makes this a () -> Unit rather than a lambda returning the
    // launched Job.
    val onAddPhotos = {
        picking = true
        scope.launch(Dispatchers.IO) { runTask(RecentPhotosLoader(vm)) }
        Unit
    }
    // Opening the suggestions closes the manual picker and empties the selection, so picks from
    // one mode never carry into the other.
    val onSuggestions = { suggesting = true; picking = false; chosen = emptySet(); Unit }
    Column(Modifier.fillMaxSize().padding(16.dp), Arrangement.spacedBy(12.dp)) {
        // The overview shows only while neither picker is open.
        if (!picking && !suggesting) {
            // Shown only when there are photos, and disabled while a restore is running so export
            // all cannot start twice.
            if (photos.isNotEmpty()) OutlinedButton(onClick = { confirmExportState.value = true }, enabled = !restoring) {
                ButtonLabel(1, restoring)
            }
            // The overview: header, action cards, thumbnails and files (PhotoListContent, PhotoGridItems).
            PhotoListContent(photos, docs, onSuggestions, onAddPhotos, {}, files, vm, scope, selectedIds,
                { id: Any? -> onOpenItem(id as String) }, thumbsState, draftState, menuState).invoke(currentComposer, 0)
        }
        // The chosen photos, with their kind when they came from the suggestions, move in.
        val move: (Any?) -> Unit = { pairs ->
            @Suppress("UNCHECKED_CAST")
            val list = ArrayList((pairs as List<Pair<PhotoEntity, PhotoMeta?>>).map { it.first to it.second?.path })
            picking = false; suggesting = false; chosen = emptySet()
            if (list.isNotEmpty() && !busy) {
                // Set before the launch so that a second tap during the same move finds busy true
                // and moves nothing. Either way, the picker has already closed and the selection
                // is cleared.
                vm.busyState.value = true
                // The view model's scope lets the move keep running after this screen leaves
                // composition; the work runs on IO.
                vm.viewModelScopeLaunch(MoveItemsContinuation(vm, list, null))
            }
        }
        // Kind 0 reads the recent photos, while the suggestion branch uses kind 1 with the
        // suggestions.
        if (picking) {
            Button(onClick = { SelectedPhotosCallback(move, recentState, chosenState, 0).invoke() }) {
                Text(Labels.localized("\ud655\uc778\ud588\uc5b4\uc694, \uc62e\uae30\uae30", "Got it, move"))
            }
            // SelectionUpdateAction expects an Any? state, hence the cast of chosenState.
            PhotoPicker(recent, chosen) { photo -> SelectionUpdateAction(photo, chosenState as MutableState<Any?>, 2).invoke() }
        } else if (suggesting) {
            // Tied to the suggestion branch, so loading starts each time this mode opens and is
            // cancelled when it closes.
            LaunchedEffect(Unit) { withContext(Dispatchers.IO) { VerdictSyncLoop(vm).load() } }
            Text(Labels.localized(
                "\uc2e0\ubd84\uc99d\u00b7\uce74\ub4dc\u00b7\uc11c\ub958 \ub4f1 \ubcf4\uc548\uc774 \ud544\uc694\ud55c \uc0ac\uc9c4 \ucc3e\uae30",
                "Find photos that need protecting, like IDs, cards, and documents"))
            // done counts from zero; for example, (0, 40) reads "1 / 40".
            progress?.let { (done, total) -> Text("${done + 1} / $total") }
            Button(onClick = { SelectedPhotosCallback(move, suggestionsState, chosenState, 1).invoke() }) {
                Text(Labels.localized("\ud655\uc778\ud588\uc5b4\uc694, \uc62e\uae30\uae30", "Got it, move"))
            }
            // A tap maps the photo back to the first suggestion whose item equals it. If none
            // matches, the selection stays as it is.
            PhotoPicker(suggestionsState.value.orEmpty().map { it.item }, chosen) { photo ->
                suggestionsState.value?.firstOrNull { it.item == photo }?.let { SelectionUpdateAction(it, chosenState as MutableState<Any?>, 3).invoke() }
            }
        }
    }
    // Export all: VaultScreenContent2's title, then ActionCallbacks kind 4 (VaultLoadCoroutine).
    if (confirmExport) AlertDialog(
        onDismissRequest = { confirmExportState.value = false },
        title = { VaultScreenContent2(photosState, 10).invoke(currentComposer, 0) },
        text = restoreExplanation,
        confirmButton = {
            TextButton(onClick = ActionCallbacks(confirmExportState, scope, restoringState, vm, photosState)::invoke) {
                slot(10)
            }
        },
        dismissButton = { TextButton(onClick = { confirmExportState.value = false }) { slot(11) } },
    )
    // Non-null only between a non-empty document pick and the dialog's confirm or dismiss.
    @Suppress("UNCHECKED_CAST")
    val picked = pickedFiles.value as List<Uri>?
    if (picked != null) AlertDialog(
        onDismissRequest = { pickedFiles.value = null },
        title = addFilesDialogTitle,
        text = { StringActionContent(formatFileCount(picked.size), 0, 0).invoke(currentComposer, 0) },
        confirmButton = {
            TextButton(onClick = ActionCallbacks(scope, pickedFiles, added as MutableState<Any?>, picked, vm)::invoke) { slot(6) }
        },
        dismissButton = { TextButton(onClick = { pickedFiles.value = null }) { slot(7) } },
    )
    // Read into a local so the confirm click still has the list after it sets added to null.
    val pendingOriginals = added.value
    if (pendingOriginals != null) {
        AlertDialog(
            onDismissRequest = { added.value = null },
            title = deleteOriginalsDialogTitle,
            confirmButton = {
                TextButton(onClick = {
                    added.value = null
                    scope.launch { DeleteResultTask(pendingOriginals, vm).invoke() }
                }) { Text(Labels.localized("\uc6d0\ubcf8 \uc9c0\uc6b0\uae30", "Delete originals")) }
            },
            dismissButton = {
                TextButton(onClick = { added.value = null }) {
                    Text(Labels.localized("\uc6d0\ubcf8 \ub0a8\uaca8\ub450\uae30", "Keep originals"))
                }
            },
        )
    }
}

/** A button label among VaultContentSlots. */
@Composable
private fun RowScope.slot(index: Int) {
    // Every slot has the compiled form (receiver, composer, changed) and is called with this
    // RowScope as its receiver.
    @Suppress("UNCHECKED_CAST")
    (VaultContentSlots(index) as (Any, Any, Int) -> Unit)(this, currentComposer, 0)
}

@Suppress("UNCHECKED_CAST")
private fun VaultViewModel.viewModelScopeLaunch(task: Any) {
    // The task runs on IO and is cast unchecked, as in runTask.
    viewModelScope.launch(Dispatchers.IO, block = task as suspend CoroutineScope.() -> Unit)
}

@Composable
private fun PhotoPicker(photos: List<PhotoEntity>, chosen: Set<Long>, onToggle: (PhotoEntity) -> Unit) {
    LazyVerticalGrid(GridCells.Fixed(3), horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Keying on mediaId lets each cell keep its identity when the list changes.
        items(photos, key = { it.mediaId }) { photo ->
            val selected = photo.mediaId in chosen
            // Square cells cropped to fill, with a 3dp border on chosen photos.
            AsyncImage(photo.uri, photo.displayName,
                Modifier.aspectRatio(1f).clickable { onToggle(photo) }
                    .then(if (selected) Modifier.border(3.dp, Color(0xFF4C8DFF)) else Modifier),
                contentScale = ContentScale.Crop)
        }
    }
}

/**
 * Route "vault/item/{id}": behind the lock, VaultItemContent's item view: the decrypted picture or
 * a file card with Open in another app, the restore/export button and Delete (asked again before
 * it deletes for good).
 */
@Composable
fun VaultItemScreen(id: String, onBack: () -> Unit) = LockGate(onBack) {
    val vm: VaultViewModel = viewModel()
    val items by vm.items.collectAsState()
    // Null while the id is not in the list, for example after the item was deleted;
    // VaultItemContent then gets null.
    val item = items.firstOrNull { it.id == id }
    val scope = rememberCoroutineScope()
    val previewState = remember { mutableStateOf<ImageBitmap?>(null) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Keyed on id and on whether the item exists. The preview loads once the item shows up, and
    // changes elsewhere in the list do not reload it.
    LaunchedEffect(id, item != null) { if (item != null) PreviewLoadCoroutine(vm, previewState, id).invoke(this) }
    @Suppress("UNCHECKED_CAST")
    VaultItemContent(item, onBack, previewState as MutableState<Any?>, scope, vm, confirmDelete as MutableState<Any?>)
        .invoke(currentComposer, 0)
}
