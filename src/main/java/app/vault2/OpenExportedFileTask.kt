/*
 * Exports a vault item to a cache file on the IO dispatcher, then opens that file in another app
 * through a FileProvider URI with a read grant. If no file comes back, nothing happens. If
 * starting the activity throws, a bilingual warning is queued instead.
 */
package app.vault2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.vault.VaultItem
import java.io.File

class OpenExportedFileTask(private val context: Context, private val exporter: VaultViewModel, private val fileSpec: VaultItem) {
    suspend fun run(scope: CoroutineScope) {
        val file: File? = withContext(Dispatchers.IO) { exporter.exportToCache(fileSpec) }
        if (file != null) {
            val ctx = context
            // The authority is the package name plus ".files". It has to match a declared
            // FileProvider whose paths cover the cache file.
            val uri: Uri = FileProvider.getUriForFile(ctx, ctx.packageName + ".files", file)
            val result = runCatching {
                ctx.startActivity(Intent("android.intent.action.VIEW").setDataAndType(uri, fileSpec.mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            }
            if (result.exceptionOrNull() != null) {
                IslandQueue.enqueue(IslandMessage(Z3.a_2.a("열 수 있는 앱이 없어요", "No app can open this"), Z3.a_2.a("내보내기로 꺼내서 열어 주세요", "Export it first, then open it"), MessageLevel.Warning))
            }
        }
    }
}
