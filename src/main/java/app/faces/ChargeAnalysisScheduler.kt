/*
 * Reacts to the charger being plugged in or unplugged by scheduling background photo work and
 * posting a short status message to IslandQueue. handleChargerState counts unanalyzed photos
 * first. On plug-in it enqueues event-enrich work and, if photos remain, requests vision analysis.
 * On unplug it releases the vision analysis gate and may announce a pause. Callers run it inside
 * the shared scope below.
 */
package app.faces

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.photos.ImageEncoder
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import app.locale.pick
import app.db.query.MaintenanceHelper
import com.telvoto.app.MemoryApp
import com.telvoto.app.work.EventEnrichWorker
import com.telvoto.app.work.VisionWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object ChargeAnalysisScheduler {
    /**
     * Shared scope for charger handling. SupervisorJob keeps one failed launch from cancelling the
     * scope for later launches, and Dispatchers.Default runs the handling off the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal suspend fun handleChargerState(app: MemoryApp, plugged: Boolean) {
        val dao = app.container.database.photoDao()
        // Photos still waiting for analysis; a failed query counts as none.
        val remaining = runCatching {
            dao.countUnanalyzed()
        }.getOrDefault(0)
        if (!plugged) {
            // The gate is released on every unplug, whether or not any photos remain.
            VisionWorker.ANALYSIS_GATE.release(app)
        }
        if (plugged) {
            ImageEncoder.prepare(app)
            val encodeRequest = OneTimeWorkRequestBuilder<EventEnrichWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .setRequiresDeviceIdle(false)
                        .setRequiresBatteryNotLow(true)
                        .build(),
                )
                .build()
            // With KEEP, the new request is dropped while an earlier event-enrich work is still
            // pending or running. The battery-not-low constraint holds the work back while the
            // battery is low, even on the charger.
            WorkManager.getInstance(app).enqueueUniqueWork(
                "event-enrich",
                ExistingWorkPolicy.KEEP,
                encodeRequest,
            )
            if (remaining > 0) {
                MaintenanceHelper.enqueueVisionIfIdle(app)
                IslandQueue.enqueue(
                    IslandMessage(
                        title = pick("전원이 연결됐어요", "Charger connected"),
                        body = String.format(
                            pick("사진 분석을 시작해요 · 남은 사진 %,d장", "Starting photo analysis · %,d photos left"),
                            remaining,
                        ),
                        level = MessageLevel.Info,
                    ),
                )
            } else {
                IslandQueue.enqueue(
                    IslandMessage(
                        title = pick("전원이 연결됐어요", "Charger connected"),
                        body = pick("모든 사진 분석을 마쳤어요", "All photos are analyzed"),
                        level = MessageLevel.Info,
                    ),
                )
            }
        } else if (remaining > 0) {
            // The preference is read as its current value at the moment of unplugging.
            val analyzeOnBattery =
                (app.applicationContext as MemoryApp).container.preferences.analyzeOnBattery.value
            // Only users who have not turned on analysis on battery see the pause notice, which
            // stays for 4.5 seconds at the Pause level.
            if (!analyzeOnBattery) {
                IslandQueue.enqueue(
                    IslandMessage(
                        title = pick("전원이 분리됐어요", "Charger disconnected"),
                        body = pick(
                            "배터리를 아끼려고 분석을 멈춰요 · 충전하면 이어서 해요",
                            "Pausing analysis to save battery · it resumes when you charge"
                        ),
                        level = MessageLevel.Pause,
                        durationMs = 4500L,
                    ),
                )
            }
        }
    }
}
