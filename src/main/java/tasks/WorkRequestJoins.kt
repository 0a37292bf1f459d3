// WorkManager's request builder and quota policy under the names MemoryApp uses.
package tasks

import D2.c
import androidx.work.OneTimeWorkRequest
import androidx.work.impl.model.WorkSpec

typealias WorkRequestBuilder = OneTimeWorkRequest.Builder

typealias OutOfQuotaPolicy = androidx.work.OutOfQuotaPolicy

val WorkRequestBuilder.spec: WorkSpec
    get() = c
