package app.vault2

import app.vault.VaultItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Deletes a vault item for good (index first, then its encrypted files), then [onDone] on Main. */
class VaultItemIoJob(
    private val item: VaultItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val onDone: () -> Unit,
    private val owner: VaultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.container.places.deleteItem(item.id)
        withContext(Dispatchers.Main) { onDone() }
    }
}

/** Restores a vault item to the gallery or Downloads; [onDone] runs once it left the vault. */
class VaultItemJob(
    private val item: VaultItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val onDone: () -> Unit,
    private val owner: VaultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ExportRestoreAction(owner, onDone, item).run()
}
