package app.photo

/** Bounds of a time range; either side may be null (open-ended). */
data class TimeRange(val minAt: Long?, val maxAt: Long?)
