/*
 * Runs the scanner on the item's id inside runCatching, then moves to the main dispatcher. There
 * it calls onFinished only when the scan returned normally, so a thrown exception produces no
 * callback.
 */
package app.vault2

import app.vault.VaultItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Scans the item, then hands the outcome back on the main dispatcher.
 */
class PhotoScanCoroutine(
    val request: VaultItem,
    val onFinished: () -> Unit,
    val viewModel: VaultViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = runCatching {
            viewModel.container.scanner().scan(request.id)
        }
        withContext(Dispatchers.Main) {
            result.onSuccess { onFinished() }
        }
    }
}
