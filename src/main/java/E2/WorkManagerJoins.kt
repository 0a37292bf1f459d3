// WorkManager under the name the tree uses for it, with its renamed members.
package E2

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture

typealias A_2 = WorkManager

fun WorkManager.Companion.M(context: Context): WorkManager = WorkManager.getInstance(context)

fun WorkManager.r(name: String, policy: ExistingWorkPolicy, request: OneTimeWorkRequest): Operation =
    enqueueUniqueWork(name, policy, request)

fun WorkManager.N(name: String): ListenableFuture<List<WorkInfo>> = getWorkInfosForUniqueWork(name)

fun WorkManager.L(): Operation = pruneWork()

/** The future itself, which the callers read under this name. */
val <T> ListenableFuture<T>.e: ListenableFuture<T>
    get() = this

val Operation.a: ListenableFuture<Operation.State.SUCCESS>
    get() = result
