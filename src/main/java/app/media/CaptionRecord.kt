package app.media

/** One photo of an event story: its media id, content uri and time taken (epoch ms). */
data class CaptionRecord(val id: Long, val uri: String, val takenAt: Long) {
    /** The photo the caption describes, as the caption loader passes it on. */
    val text: String get() = uri
}
