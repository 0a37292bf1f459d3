package actions

import android.content.Context
import app.vault.VaultItem
import app.vault2.OpenExportedFileTask
import app.vault2.VaultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** "Open in another app" on the vault item screen: opens a decrypted copy through OpenExportedFileTask. */
class OpenItemAction(
    private val scope: CoroutineScope,
    private val context: Context,
    private val viewModel: VaultViewModel,
    private val item: VaultItem,
) : () -> Unit {
    override fun invoke() {
        scope.launch { OpenExportedFileTask(context, viewModel, item).run(this) }
    }
}
