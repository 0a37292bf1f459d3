package app.island

/**
 * millis is how long the message is shown; log false skips the notification record.
 */
data class IslandMsg(
    val title: String,
    val detail: String?,
    val kind: MessageLevel,
    val progress: Float? = null,
    val millis: Long = 3800,
    val log: Boolean = true,
)
