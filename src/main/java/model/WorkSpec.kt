// WorkManager's WorkSpec under the name MemoryApp uses.
package model

typealias WorkSpec = androidx.work.impl.model.WorkSpec
