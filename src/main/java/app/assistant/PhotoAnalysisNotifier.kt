/*
 * Polls seven Compose State inputs every two seconds and turns their changes into IslandQueue
 * messages about model downloads, photo organizing, photo analysis and low storage. Each tick
 * takes a snapshot of the inputs and compares it with the previous tick's values, which are kept
 * in local variables. A message is enqueued on a rising or falling edge, or when a periodic
 * progress interval has passed. All tracking state is local to run, so each call starts fresh.
 * Charging state is read from the sticky battery broadcast, and two settings come from the
 * MemoryApp container.
 */
package app.assistant

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.compose.runtime.State
import app.base.Labels
import app.island.IslandMessage
import app.island.IslandQueue
import app.island.MessageLevel
import app.photo.LibraryStats
import com.telvoto.app.MemoryApp
import kotlinx.coroutines.delay
import kotlin.math.max

/**
 * Every input is only read through value, so the caller owns and updates these states and this
 * class never writes them.
 */
class PhotoAnalysisNotifier(
    private val countsFlow: State<LibraryStats>,
    private val organizeEnabledFlow: State<Boolean>,
    private val analysisRunningFlow: State<Boolean>,
    private val analyzedCountFlow: State<Int>,
    private val totalPhotosFlow: State<Int>,
    private val storageLowFlow: State<Boolean>,
    private val downloadFlow: State<ModelDownload?>,
    private val context: Context,
) {
    suspend fun run() {
        delay(1_500L)
        /** True until the first tick, which checks once for analysis waiting on the charger. */
        var firstRun = true
        // These hold the previous tick's values for edge detection. They start false, so an input
        // that is already true on the first tick counts as a rising edge.
        var wasOrganizing = false
        var wasAnalyzing = false
        var wasStorageLow = false
        // The download state seen on the previous tick.
        var lastDownload: app.assistant.ModelDownload? = null

        // When analysis started, and the analyzed count at that moment, so we can show how
        // long is left from the real pace. Set on the idle→running edge, cleared on the
        // running→idle edge. Value is (epoch-millis, analyzed-count-at-start).
        var analysisStartMarker: Pair<Long, Int>? = null

        // Minimum gaps between repeats of the same periodic message.
        var lastOrganizeNotify = 0L
        // Intervals are in milliseconds, and a repeat fires only once the gap exceeds them. With
        // the 2 s tick, a 20 s interval first passes at about 22 s, which is roughly every
        // eleventh tick.
        val orgNotifyEvery = 20_000L
        var lastAnalysisNotify = 0L
        val analysisNotifyEvery = 45_000L
        var lastDownloadNotify = 0L
        // How often to refresh the "downloading models" progress message while a download runs.
        val downloadNotifyEvery = 8_000L

        // Whether the current organizing pass is worth announcing:
        //   0 = library already fully indexed
        //   1 = indexing still pending
        var organizeState = 0

        while (true) {
            val now = System.currentTimeMillis()
            // Snapshot every input once per tick so the checks below see the same values.
            val counts = countsFlow.value
            val organizeEnabled = organizeEnabledFlow.value
            val analyzing = analysisRunningFlow.value
            val analyzed = analyzedCountFlow.value
            val total = totalPhotosFlow.value
            val storageLow = storageLowFlow.value
            val download = downloadFlow.value
            // Clamped so an analyzed count above the total never yields a negative number of
            // photos left.
            val remaining = (total - analyzed).coerceAtLeast(0)
            // On the first tick, mention analysis that is waiting for the charger.
            if (firstRun) {
                // The charger hint only applies when analysis is idle and photos are still
                // unanalyzed.
                if (!analyzing && remaining > 0 && total > 0) {
                    // Registering a null receiver returns the sticky ACTION_BATTERY_CHANGED
                    // intent. A non-zero EXTRA_PLUGGED means a power source is connected, and a
                    // null intent falls back to 0, which counts as not charging.
                    val charging = context.registerReceiver(null,
                        IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                        ?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0 != 0
                    if (!charging) {
                        val app = context.applicationContext as MemoryApp
                        val chargingOnly = app.container.aiSettings.chargingOnly.value
                        // Skipped while a model download is in progress, and also when the
                        // chargingOnly setting is off.
                        if (chargingOnly && download == null) {
                            IslandQueue.enqueue(IslandMessage(
                                title = Labels.pick("사진 분석 대기 중", "Photo analysis waiting"),
                                body = String.format(
                                    Labels.pick("전원을 연결하면 남은 %,d장을 분석해요",
                                        "Plug in to analyze the remaining %,d photos"), remaining),
                                level = MessageLevel.Pause,
                            ))
                        }
                    }
                }
                // Cleared whatever the outcome, so the charger check runs on exactly one tick.
                firstRun = false
            }
            // Model download progress, refreshed every few seconds.
            if (download != null) {
                // The body shows truncated percent, so a progress of 0.437 becomes 43%.
                val progress = download.progress
                val count = download.count
                val index = download.index
                // The first tick of a download, when the previous tick had none, always refreshes.
                // After that it refreshes once more than 8 s have passed, which is about every
                // fifth 2 s tick.
                val shouldRefresh = lastDownload == null ||
                    now - lastDownloadNotify > downloadNotifyEvery
                if (shouldRefresh) {
                    IslandQueue.enqueue(IslandMessage(
                        title = Labels.pick(
                            "모델 받는 중 ($index/$count)",
                            "Downloading models ($index/$count)"),
                        body = "${download.title} · ${(progress * 100).toInt()}%",
                        level = MessageLevel.Download,
                        progress = progress,
                        durationMs = 3_000,
                    ))
                    lastDownloadNotify = now
                }
            }
            // Announce a download that just finished.
            if (download == null && lastDownload != null) {
                // Fires on the first tick after downloadFlow turns null. Nothing here checks
                // whether the download succeeded.
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("모델 준비 완료", "Models ready"),
                    body = Labels.pick("사진 분석·문장 검색·대화를 쓸 수 있어요",
                        "Photo analysis, sentence search, and chat are ready"),
                    level = MessageLevel.Done,
                ))
            }
            // Decide once, when organizing turns on, whether anything is left to index.
            if (organizeEnabled && !wasOrganizing) {
                // A total of 0 counts as pending, so an empty library still gets the start
                // announcement.
                organizeState = if (counts.total != 0 && counts.indexedCount >= counts.total) 0 else 1
            }
            // The start message is sent only on the off-to-on edge, and only when indexing was
            // pending.
            if (organizeEnabled && !wasOrganizing && organizeState != 0) {
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("사진을 정리하고 있어요", "Organizing your photos"),
                    body = Labels.pick("촬영 정보와 위치를 읽어요 · 원본은 그대로예요",
                        "Reading dates and locations · originals stay untouched"),
                    level = MessageLevel.Working,
                ))
                // Resets the 20 s timer, so the progress branch waits a full interval after the
                // start message.
                lastOrganizeNotify = now
            } else if (organizeEnabled && counts.total > 0
                && counts.indexedCount < counts.total
                && now - lastOrganizeNotify > orgNotifyEvery) {
                // Indexing progress, repeated at most every 20 s.
                val total = counts.total
                // Progress is done over total as a float, so 1,200 of 4,000 gives 0.3.
                val done = counts.indexedCount
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("사진 정리 중", "Organizing photos"),
                    body = String.format(Labels.pick("%,d / %,d장", "%,d / %,d photos"), done, total),
                    level = MessageLevel.Working, progress = done / total.toFloat(),
                    durationMs = 3_000,
                ))
                lastOrganizeNotify = now
            }
            // The completion message is sent only when this pass was announced as pending, and
            // there is no message for an already indexed library.
            if (!organizeEnabled && wasOrganizing && counts.total > 0 && organizeState != 0) {
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("사진 정리 완료", "Photos organized"),
                    body = String.format(
                        Labels.pick("%,d장의 촬영 정보와 위치를 정리했어요",
                            "Sorted dates and locations for %,d photos"), counts.total),
                    level = MessageLevel.Done,
                ))
            }
            // Analysis start, periodic progress while running, and stop.
            if (analyzing && !wasAnalyzing) {
                // Just started: record the baseline for the "how long left" estimate.
                analysisStartMarker = now to analyzed
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("사진 분석을 시작했어요", "Photo analysis started"),
                    body = String.format(
                        Labels.pick("장면·얼굴을 기기 안에서 분석해요 · 남은 %,d장",
                            "Analyzing scenes and faces on your device · %,d photos left"),
                        remaining),
                    level = MessageLevel.Working,
                ))
                // Starts the 45 s interval, so the first progress update comes at least that long
                // after the start message.
                lastAnalysisNotify = now
            } else if (analyzing && total > 0 && now - lastAnalysisNotify > analysisNotifyEvery) {
                // Stays empty when there is no start marker or no photo has finished since the
                // start. In that case the body shows only the counts.
                var timeLeft = ""
                analysisStartMarker?.let { (startMs, startCount) ->
                    val elapsed = now - startMs
                    val done = analyzed - startCount
                    if (done > 0 && elapsed > 0) {
                        // The pace is photos per millisecond since the start. For example, 300
                        // photos done in 600,000 ms gives 0.0005 per ms, and 1,500 remaining takes
                        // 3,000,000 ms, which is 50 min.
                        val minsLeft = ((remaining / (done.toDouble() / elapsed)) / 60_000).toInt()
                        // From 60 minutes up it is shown as hours and minutes, so 125 minutes
                        // becomes 2h 5m.
                        timeLeft = if (minsLeft >= 60) {
                            val hAll = minsLeft / 60
                            val mAll = minsLeft % 60
                            Labels.pick(" · 약 ${hAll}시간 ${mAll}분 남음", " · about ${hAll}h ${mAll}m left")
                        } else {
                            // Under one minute, including 0, it is shown as 1 min.
                            val minsToShow = max(minsLeft, 1)
                            Labels.pick(" · 약 ${minsToShow}분 남음", " · about $minsToShow min left")
                        }
                    }
                }
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("사진 분석 중", "Analyzing photos"),
                    body = String.format(Labels.pick("%,d / %,d장", "%,d / %,d photos")
                        + timeLeft, analyzed, total),
                    level = MessageLevel.Working, progress = analyzed / total.toFloat(),
                    durationMs = 3_500,
                ))
                lastAnalysisNotify = now
            }
            // On the running-to-idle edge the pace baseline is dropped. The next start records a
            // fresh one.
            if (!analyzing && wasAnalyzing) {
                analysisStartMarker = null
                // If every photo is analyzed, a completion message is sent. Otherwise the stop is
                // explained by low battery or, when charging, by a warm or busy device.
                if (remaining == 0 && total > 0) {
                    IslandQueue.enqueue(IslandMessage(
                        title = Labels.pick("모든 사진 분석 완료", "All photos analyzed"),
                        body = String.format(Labels.pick("%,d장의 장면을 알아봤어요",
                            "Recognized scenes in %,d photos"), total),
                        level = MessageLevel.Done,
                    ))
                } else {
                    // Stopped before finishing.
                    if ((context.applicationContext as MemoryApp).container.aiSettings.batteryLow.value) {
                        IslandQueue.enqueue(IslandMessage(
                            title = Labels.pick("사진 분석을 멈췄어요", "Photo analysis paused"),
                            body = String.format(Labels.pick(
                                "남은 %,d장 · \u2018지금 분석하기\u2019를 누르거나 " +
                                    "다음 충전 때 이어서 해요",
                                "%,d photos left · tap \u2018Analyze now\u2019 or it resumes " +
                                    "next time you charge"), remaining),
                            level = MessageLevel.Pause,
                        ))
                    } else {
                        // The battery is not low here. Charging means something else paused
                        // analysis. When not charging, no message is enqueued.
                        val charging = context.registerReceiver(null,
                            IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                            ?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0 != 0
                        if (charging) {
                            IslandQueue.enqueue(IslandMessage(
                                title = Labels.pick("사진 분석을 잠시 멈췄어요", "Photo analysis paused for a moment"),
                                body = Labels.pick("기기가 뜨겁거나 다른 작업 중이에요 · 곧 이어서 해요",
                                    "Your phone is warm or busy · resuming soon"),
                                level = MessageLevel.Pause,
                            ))
                        }
                    }
                }
            }
            // Warn once when storage runs low.
            if (storageLow && !wasStorageLow) {
                // Sent once per rising edge and shown for 5 s, and sent again only after storage
                // recovers and runs low again.
                IslandQueue.enqueue(IslandMessage(
                    title = Labels.pick("저장 공간이 부족해요", "Storage is running low"),
                    body = Labels.pick("공간이 생기면 자동으로 이어서 정리해요",
                        "Organizing resumes automatically once there's space"),
                    level = MessageLevel.Warning, durationMs = 5_000,
                ))
            }
            // Stored after every check, so the next tick's edges compare against this tick's
            // values.
            lastDownload = download
            wasOrganizing = organizeEnabled
            wasAnalyzing = analyzing
            wasStorageLow = storageLow
            // The 2 s tick, which is also the suspension point where cancelling the coroutine ends
            // the endless loop.
            delay(2_000L)
        }
    }
}
