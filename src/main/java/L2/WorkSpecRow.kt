package L2

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec

/**
 * WorkSpec in the 25-argument form the WorkSpec row readers build; the work-runtime in the build
 * has no backoffOnSystemInterruptions, so that column is read and dropped.
 */
fun s_2(
    id: String, state: WorkInfo.State, workerClassName: String, inputMergerClassName: String, input: Data,
    output: Data, initialDelay: Long, intervalDuration: Long, flexDuration: Long, constraints: Constraints,
    runAttemptCount: Int, backoffPolicy: BackoffPolicy, backoffDelayDuration: Long, lastEnqueueTime: Long,
    minimumRetentionDuration: Long, scheduleRequestedAt: Long, expedited: Boolean, outOfQuotaPolicy: OutOfQuotaPolicy,
    periodCount: Int, generation: Int, nextScheduleTimeOverride: Long, nextScheduleTimeOverrideGeneration: Int,
    stopReason: Int, traceTag: String?, backoffOnSystemInterruptions: Boolean?,
): WorkSpec = WorkSpec(
    id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration,
    constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration,
    scheduleRequestedAt, expedited, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
    nextScheduleTimeOverrideGeneration, stopReason, traceTag,
)
