package com.telvoto.app.work

import ai.agent.EventTitleGenerator
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.event.EventBuilder
import app.assistant.indexStore
import com.telvoto.app.MemoryApp

/**
 * Charger work ("event-enrich"): rebuilds the events from the indexed photos, placing photos
 * without GPS by the offline geocoder and the landmark pins, then writes AI titles and summaries
 * for the events that have none while the on-device model is there.
 */
class EventEnrichWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as MemoryApp
        val container = app.container
        EventBuilder.rebuild(container.database, container.indexStore())
        val eventDao = container.database.eventDao()
        val tried = HashSet<String>()
        while (!isStopped) {
            val key = eventDao.nextUntitledKey() ?: break
            if (!tried.add(key) || !EventTitleGenerator.generateEventTitle(app, container.database, key)) break
        }
        return Result.success()
    }
}
