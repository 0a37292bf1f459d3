package session

import app.vault2.SyncGate

/** The vault session timer MainActivity drives: app.vault2.SyncGate's flags under this name. */
object SessionTimer {
    var enabled: Boolean
        get() = SyncGate.enabled
        set(value) { SyncGate.enabled = value }

    var startTime: Long
        get() = SyncGate.startTime
        set(value) { SyncGate.startTime = value }

    val mainHandler get() = SyncGate.mainHandler

    /** The session is over: the vault locks. */
    fun expire() = SyncGate.reset()
}
