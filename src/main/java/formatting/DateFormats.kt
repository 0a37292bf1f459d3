/*
 * Shares one ISO local-date formatter (no time or zone). It is immutable, so it can be reused
 * across threads.
 */
package formatting

import java.time.format.DateTimeFormatter

/** Shared date formatters. */
object DateFormats {
    @JvmField
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}
