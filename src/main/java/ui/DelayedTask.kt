package ui

import session.SessionTimer

/** Posted at onStop: once the grace time is over, expires the vault session if the app is still in the background. */
class DelayedTask(val kind: Int) : Runnable {
    override fun run() {
        if (!SessionTimer.enabled) SessionTimer.expire()
    }
}
