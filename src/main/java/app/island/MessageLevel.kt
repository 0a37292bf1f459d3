package app.island

/** Kind of an island message and of a notification log entry (notifications.NotificationKind). */
enum class MessageLevel {
    Info, Done, Warning, Pause, Working, Progress, Download, VAULT;

    companion object {
        @JvmField
        val DOWNLOAD = Download
    }
}

/**
 * An island message under the argument names most callers use: body is the detail, level the
 * kind, durationMs how long it shows.
 */
fun IslandMessage(
    title: String,
    body: String?,
    level: MessageLevel,
    progress: Float? = null,
    durationMs: Long = 3800,
    log: Boolean = true,
): IslandMsg = IslandMsg(title, body, level, progress, durationMs, log)
