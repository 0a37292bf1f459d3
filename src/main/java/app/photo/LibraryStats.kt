/*
 * Library-wide counts, plus earliest and latest taken times that may be null.
 */
package app.photo

data class LibraryStats(
    val total: Int,
    val indexedCount: Int,
    val withGps: Int,
    val screenshots: Int,
    val firstTakenAt: Long?,
    val lastTakenAt: Long?,
)
