package app.vault2

import app.island.NotificationLog

/** Screen-level click actions by kind: 1 clears the notification log. */
class ScreenActions(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                NotificationLog.entries.value = emptyList()
                NotificationLog.persist()
                NotificationLog.notifyChanged()
            }
        }
    }
}
