package app.vault2

import app.photo.EventCard
import i18n.Lang
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The event's title as the user set it, else the built one. */
fun displayTitle(event: EventCard): String = event.userTitle?.takeIf { it.isNotBlank() } ?: event.title

/** The day of [start], or "start – end" when [end] falls on another day. */
fun formatDateRange(start: Long, end: Long = start): String {
    val fmt = DateTimeFormatter.ofPattern(Lang.pick("yyyy년 M월 d일", "MMM d, yyyy"))
    val zone = ZoneId.systemDefault()
    val from = Instant.ofEpochMilli(start).atZone(zone).toLocalDate()
    val to = Instant.ofEpochMilli(end).atZone(zone).toLocalDate()
    return if (from == to) from.format(fmt) else from.format(fmt) + " – " + to.format(fmt)
}
