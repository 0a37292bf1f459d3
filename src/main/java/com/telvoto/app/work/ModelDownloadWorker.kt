package com.telvoto.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.embed.EmbeddingModel
import app.faces.ProgressUpdater
import app.island.IslandMsg
import app.island.IslandQueue
import app.island.MessageLevel
import app.locale.pick
import app.storage.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Unique work "model-download": fetches every catalogue model not yet on the device, one after
 * another, reporting progress (title, progress, index, count) through ProgressUpdater. A model
 * is fetched only while free space covers its remaining bytes plus 1 GiB.
 */
class ModelDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val store = TaggedHolder(applicationContext)
        val missing = EmbeddingModel.entries.filter { !store.isDownloaded(it) }
        var failed = false
        for ((index, model) in missing.withIndex()) {
            if (store.requiredSpace(model) > store.availableBytes()) {
                IslandQueue.enqueue(
                    IslandMsg(
                        pick("저장 공간이 부족해요", "Not enough storage"),
                        pick(model.displayNameKo, model.displayNameEn), MessageLevel.Warning,
                    ),
                )
                failed = true
                continue
            }
            val step = Ref.IntRef().apply { element = -1 }
            try {
                store.download(model, ProgressUpdater(step, this@ModelDownloadWorker, model, index, missing))
            } catch (e: Exception) {
                IslandQueue.enqueue(
                    IslandMsg(pick("모델을 받지 못했어요", "Model download failed"), e.message, MessageLevel.Warning),
                )
                failed = true
            }
        }
        if (failed) Result.failure() else Result.success()
    }
}
