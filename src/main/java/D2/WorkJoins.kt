// WorkManager's own classes under the names the tree uses for them.
package D2

import android.app.Notification
import android.net.NetworkRequest
import android.net.Uri
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.impl.model.WorkSpec
import java.util.concurrent.TimeUnit

/**
 * Each alias renames one WorkManager type without change, so the short name and the library type
 * can be used interchangeably.
 */
typealias A_2 = OneTimeWorkRequest.Builder
typealias B_2 = OneTimeWorkRequest
typealias a_2 = BackoffPolicy
typealias c_2 = Constraints.ContentUriTrigger
typealias d_2 = Constraints
typealias E_2 = Data.Builder
typealias h_2 = Data
typealias H_2 = OutOfQuotaPolicy
typealias J_2 = WorkInfo.State
typealias K_2 = WorkInfo
typealias l_2 = ExistingWorkPolicy
typealias m_2 = ForegroundInfo
typealias z_2 = NetworkType

/** Constraints in the 9-argument form the callers use. */
fun d_2(
    request: M2.e_2?,
    networkType: NetworkType,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<Constraints.ContentUriTrigger>,
): Constraints {
    // A NetworkRequest is taken only when the request's wrapped value is one. A null request, or
    // any other wrapped value, falls through to the plain constructor below.
    val networkRequest = request?.wrapped as? NetworkRequest
    if (networkRequest != null) {
        // The builder route is needed here because only Builder accepts a NetworkRequest. The
        // delays are set in milliseconds, and each content trigger is added again from its uri and
        // its descendants flag.
        return Constraints.Builder().setRequiredNetworkRequest(networkRequest, networkType)
            .setRequiresCharging(requiresCharging).setRequiresDeviceIdle(requiresDeviceIdle)
            .setRequiresBatteryNotLow(requiresBatteryNotLow).setRequiresStorageNotLow(requiresStorageNotLow)
            .setTriggerContentUpdateDelay(contentTriggerUpdateDelayMillis, TimeUnit.MILLISECONDS)
            .setTriggerContentMaxDelay(contentTriggerMaxDelayMillis, TimeUnit.MILLISECONDS)
            .apply { contentUriTriggers.forEach { addContentUriTrigger(it.uri, it.isTriggeredForDescendants) } }
            .build()
    }
    // Without a network request, the constructor takes the same values in order, so the network
    // type alone sets the connectivity requirement.
    return Constraints(
        networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow,
        requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis,
        contentUriTriggers,
    )
}

/** ListenableWorker.Result's factory: b() = success(). */
object w_2 {
    /**
     * This always reports success, with no output data.
     */
    @JvmStatic
    fun b(): ListenableWorker.Result = ListenableWorker.Result.success()
}

/** ContentUriTrigger with its arguments in the order the callers give them. */
fun c_2(descendants: Boolean, uri: Uri): Constraints.ContentUriTrigger =
    Constraints.ContentUriTrigger(uri, descendants)

/** ForegroundInfo with its arguments in the order the callers give them. */
fun m_2(id: Int, type: Int, notification: Notification): ForegroundInfo =
    ForegroundInfo(id, notification, type)

/** The builder's work spec, which callers fill in directly. */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
val WorkRequest.Builder<*, *>.c: WorkSpec
    get() = workSpec

/**
 * Builds the one-time request from everything set on the builder so far.
 */
fun A_2.c(): OneTimeWorkRequest = build()

/**
 * Constraints.NONE places no requirement on network, charging, idle state, battery or storage.
 */
val Constraints.Companion.j: Constraints
    get() = Constraints.NONE

/**
 * putBoolean returns the same builder, so calls can be chained before a() builds the Data.
 */
fun E_2.b(key: String, value: Boolean): Data.Builder = putBoolean(key, value)

fun E_2.a(): Data = build()

/**
 * This is the state at the moment the WorkInfo was read. It does not follow later changes.
 */
val WorkInfo.b: WorkInfo.State
    get() = state
