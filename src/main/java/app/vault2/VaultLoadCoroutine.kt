package app.vault2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.vault.VaultItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Export all (ActionCallbacks kind 4): restores every photo in [photos]' list to the gallery, one
 * after another as ExportRestoreAction does for one, then clears [restoring].
 */
class VaultLoadCoroutine(
    private val viewModel: VaultViewModel,
    private val photos: State<Any?>,
    private val restoring: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            @Suppress("UNCHECKED_CAST")
            for (photo in (photos.value as List<VaultItem>).toList()) ExportRestoreAction(viewModel, {}, photo).run()
        } finally {
            restoring.value = false
        }
    }
}

/**
 * The assistant dialog tasks of ActionCallbacks kinds 0 to 2. Nothing in the tree builds those
 * kinds, so there is no task to run: each only ends the busy flag the handler set.
 */
class AssistantTaskCoroutine(
    private val viewModel: app.assistant.AssistantViewModel, private val result: MutableState<Any?>,
    private val argument: MutableState<Any?>, private val busy: MutableState<Any?>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { busy.value = false }
}

class AssistantEntryCoroutine(
    private val viewModel: app.assistant.AssistantViewModel, private val entry: app.assistant.AssistantEntry,
    private val result: MutableState<Any?>, private val busy: MutableState<Any?>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { busy.value = false }
}

class PhotoEntityCoroutine(
    private val viewModel: app.assistant.AssistantViewModel, private val photo: app.photo.PhotoEntity,
    private val result: MutableState<Any?>, private val busy: MutableState<Any?>, continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { busy.value = false }
}
