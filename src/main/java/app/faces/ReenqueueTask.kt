/*
 * Enqueues a one-time request as unique work, named "index-metadata" for mode 0 and
 * "model-download" otherwise. It looks up the current work under that name before choosing the
 * policy.
 */
package app.faces

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager

internal class ReenqueueTask(
    private val context: Context,
    private val request: OneTimeWorkRequest,
    private val mode: Int,
) : Runnable {
    override fun run() {
        val name = if (mode == 0) "index-metadata" else "model-download"
        // A running chain keeps going (or gets appended to); otherwise the old work is replaced.
        val policy = if (mode == 0) ExistingWorkPolicy.APPEND_OR_REPLACE else ExistingWorkPolicy.KEEP
        val wm = WorkManager.getInstance(context)
        // get() blocks the calling thread. A failed or interrupted lookup counts as no running
        // work, which leads to REPLACE.
        val infos = runCatching { wm.getWorkInfosForUniqueWork(name).get() }.getOrDefault(emptyList())
        val actual = if (infos.any { it.state == WorkInfo.State.RUNNING }) policy else ExistingWorkPolicy.REPLACE
        wm.enqueueUniqueWork(name, actual, request)
    }
}
