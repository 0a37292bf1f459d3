package ai.agent

import java.time.ZoneId

/** Dates as the chat prompt writes them (SearchSummary.formatDate). */
object DateLabels {
    @JvmStatic
    fun format(millis: Long, zone: ZoneId): String = SearchSummary.formatDate(millis, zone)
}
