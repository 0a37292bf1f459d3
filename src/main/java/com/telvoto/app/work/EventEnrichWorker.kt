package com.telvoto.app.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.event.EventBuilder
import com.telvoto.app.MemoryApp

/** Charger work ("event-enrich"): rebuilds the events from the indexed photos. */
class EventEnrichWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as MemoryApp
        EventBuilder.rebuild(app.container.database, null)
        return Result.success()
    }
}
