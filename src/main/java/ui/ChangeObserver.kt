/*
 * A ContentObserver whose change callback, posted through the given handler, asks MemoryApp to
 * schedule indexing.
 */
package ui

import android.database.ContentObserver
import android.os.Handler
import com.telvoto.app.MemoryApp

/** Re-indexes whenever the observed media store changes. */
class ChangeObserver(
    private val app: MemoryApp,
    handler: Handler,
    private val kind: Int,
) : ContentObserver(handler) {
    /**
     * selfChange is ignored, so every change schedules indexing.
     */
    override fun onChange(selfChange: Boolean) {
        app.scheduleIndexing()
    }
}
