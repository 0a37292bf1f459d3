package work

typealias WorkInfoState = androidx.work.WorkInfo.State
