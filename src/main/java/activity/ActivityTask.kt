package activity

import com.telvoto.app.MainActivity
import com.telvoto.app.MemoryApp
import util.AppUtils

/**
 * Runs off the main thread at onStart (2) and onResume (3): once media access has been granted
 * (for example in the system settings while the app was away), indexing starts.
 */
class ActivityTask(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        val app = activity.application as MemoryApp
        if (!app.mediaObserverRegistered && AppUtils.isIndexingAllowed(app)) {
            activity.runOnUiThread { app.scheduleIndexing() }
        }
    }
}
