/*
 * Restores a vault item on the IO dispatcher and queues a success or warning message about it. On
 * success it also schedules an IndexWorker run and calls onDone. Files get "exported to Downloads"
 * wording; other items are told they went back to the gallery.
 */
package app.vault2

import android.app.Application
import android.net.Uri
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.island.IslandMsg
import app.island.IslandQueue
import app.island.MessageLevel
import app.locale.Labels
import app.vault.VaultItem
import com.telvoto.app.work.IndexWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExportRestoreAction(
    private val host: VaultViewModel,
    private val onDone: () -> Unit,
    private val destination: VaultItem,
) {

    suspend fun run() {
        // restore reports failure through the returned Result rather than by throwing. Anything it
        // does throw still propagates out of run.
        val result: Result<Uri> = withContext(Dispatchers.IO) { host.restore(destination) }
        val message = if (result.isSuccess) {
            IslandMsg(
                title = Labels.pick(
                    if (destination.isFile) "다운로드 폴더로 꺼냈어요" else "사진첩으로 되돌렸어요",
                    if (destination.isFile) "Exported to Downloads" else "Restored to gallery"
                ),
                detail = Labels.pick(
                    if (destination.isFile) "Download/나의우주 폴더에 있어요" else "원래 폴더와 촬영 시각 그대로예요",
                    if (destination.isFile) "It's in the Download/나의우주 folder" else "Same folder and date as before"
                ),
                kind = MessageLevel.Done
            )
        } else {
            // Shows the exception's message when there is one. Otherwise a fixed line says the
            // vault copy is unchanged.
            IslandMsg(
                title = Labels.pick("되돌리지 못했어요", "Couldn't restore"),
                detail = result.exceptionOrNull()?.message
                    ?: Labels.pick("금고 사진은 그대로 있어요", "The vault photo is untouched"),
                kind = MessageLevel.Warning
            )
        }
        IslandQueue.enqueue(message)
        if (result.isSuccess) {
            val application = host.getApplication<Application>()
            // Runs as expedited work when quota allows; when out of quota it becomes ordinary work
            // instead of failing.
            val request = OneTimeWorkRequestBuilder<IndexWorker>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // Enqueue the re-index on a separate thread
            Thread { WorkManager.getInstance(application).enqueue(request) }.start()
            // onDone runs only after a successful restore, once the enqueueing thread has started,
            // without waiting for it.
            onDone()
        }
    }
}
