/*
 * Worker that queues one expedited IndexWorker run and re-registers the photo watch through
 * MaintenanceHelper with APPEND_OR_REPLACE, then returns w_2.b().
 */
package com.telvoto.app.work

import D2.w_2
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.db.query.MaintenanceHelper

/**
 * 인덱스 작업을 예약하고, 사진 감시 작업을 APPEND_OR_REPLACE로 다시 등록한다.
 */
class PhotoWatchWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val ctx = applicationContext
        // 우선 실행 할당량이 없으면 일반 작업으로 실행된다(RUN_AS_NON_EXPEDITED_WORK_REQUEST).
        val expedited = OneTimeWorkRequestBuilder<IndexWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .build()
        // The enqueue runs on a separate thread, so doWork neither waits for it nor sees its
        // failures.
        Thread { WorkManager.getInstance(ctx).enqueue(expedited) }.start()
        // Re-registering on each run keeps the watch going after this run ends.
        MaintenanceHelper.enqueuePhotoWatch(ctx, ExistingWorkPolicy.APPEND_OR_REPLACE)
        return w_2.b()
    }
}
