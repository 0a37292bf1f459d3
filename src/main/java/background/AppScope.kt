/*
 * Holds one app-wide coroutine scope on the default dispatcher.
 */
package background

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide coroutine scope. */
object AppScope {
    /**
     * SupervisorJob stops one failing child from cancelling the rest.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
