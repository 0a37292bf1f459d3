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
 * An island message under the argument names its callers use: body is the detail, level (or
 * kind) the kind, durationMs how long it shows.
 */
fun IslandMessage(
    title: String,
    body: String?,
    level: MessageLevel = MessageLevel.Info,
    progress: Float? = null,
    durationMs: Long = 3800,
    log: Boolean = true,
    kind: MessageLevel = level,
): IslandMsg = IslandMsg(title, body, kind, progress, durationMs, log)

typealias IslandMessage = IslandMsg
