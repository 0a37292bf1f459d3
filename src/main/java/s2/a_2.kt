// SupportSQLiteDatabase under the name MaintenanceHelper's migration steps use.
package s2

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

typealias a_2 = SupportSQLiteDatabase

fun a_2.n(sql: String) = execSQL(sql)

/** WorkManager's 14 to 15 step: stamps periodic work that was never enqueued. */
fun a_2.T(values: ContentValues, args: Array<Any>) = update(
    "WorkSpec", SQLiteDatabase.CONFLICT_FAIL, values,
    "last_enqueue_time = 0 AND interval_duration <> 0", args,
)
