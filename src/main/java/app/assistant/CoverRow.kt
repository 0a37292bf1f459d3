package app.assistant

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The models folder clean-up and missing-size count (ModelCacheCleaner) as a coroutine block. */
fun CoverRow(context: Context): suspend CoroutineScope.() -> Long = { ModelCacheCleaner(context).run() }
