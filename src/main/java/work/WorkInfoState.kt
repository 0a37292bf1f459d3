/*
 * Names WorkManager's WorkInfo.State as WorkInfoState in package work.
 */
package work

import androidx.work.WorkInfo

typealias WorkInfoState = WorkInfo.State
