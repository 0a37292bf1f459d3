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
) {
    /** The same fields under the names other callers read. */
    val body: String? get() = detail
    val subtitle: String? get() = detail
    val level: MessageLevel get() = kind
    val durationMs: Long get() = millis
}
