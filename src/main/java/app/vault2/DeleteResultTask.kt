/*
 * Deletes the original documents off the main thread, then queues one island message: Done when
 * every URI was deleted, or a Warning naming how many remain.
 */
package app.vault2

import android.net.Uri
import app.i18n.localized
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteResultTask(val filesDir: List<Uri>, val repository: FileStore) {
    suspend fun invoke() {
        // withContext suspends until every delete has been tried, so the message below always
        // reflects the final count.
        val deleted = withContext(Dispatchers.IO) { DeleteDocumentsTask(filesDir, repository).invoke() }
        // The count is matched against filesDir.size. For example, 5 URIs with 3 deleted take the
        // else branch and report 2 that the Files app would not delete.
        val message = when (deleted) {
            filesDir.size -> IslandMessage(
                title = localized("원본을 지웠어요", "Originals deleted"),
                body = localized(
                    "파일 ${deleted}개는 이제 금고에만 있어요"
                    ,
                    "${formatFileCount(deleted)} now only in My Vault"
                ),
                level = MessageLevel.Done
            )
            else -> IslandMessage(
                title = localized("일부 원본은 남아 있어요", "Some originals remain"),
                body = localized("${(filesDir.size - deleted)}개는 파일 앱이 삭제를 허용하지 않아요. 직접 지워 주세요"
                ,
                    "The Files app won't allow deleting ${filesDir.size - deleted} of them. Please delete them yourself"),
                level = MessageLevel.Warning
            )
        }
        IslandQueue.show(message)
    }
}
