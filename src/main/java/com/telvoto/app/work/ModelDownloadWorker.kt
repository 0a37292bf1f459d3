package com.telvoto.app.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.embed.EmbeddingModel
import app.faces.ProgressUpdater
import app.storage.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Unique work "model-download": fetches every catalogue model not yet on the device, one after
 * another, reporting progress (title, progress, index, count) through ProgressUpdater. A model
 * is fetched only while free space covers its remaining bytes plus 1 GiB; otherwise it is
 * skipped and the work ends as failed.
 */
class ModelDownloadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val store = TaggedHolder(applicationContext)
        val missing = EmbeddingModel.entries.filter { !store.isDownloaded(it) }
        var failed = false
        for ((index, model) in missing.withIndex()) {
            if (store.requiredSpace(model) > store.availableBytes()) {
                failed = true
                continue
            }
            val step = Ref.IntRef().apply { element = -1 }
            try {
                store.download(model, ProgressUpdater(step, this@ModelDownloadWorker, model, index, missing))
            } catch (e: Exception) {
                Log.w("ModelDownloadWorker", "${model.fileName}: ${e.message}")
                failed = true
            }
        }
        if (failed) Result.failure() else Result.success()
    }
}
