package app.vault2

import app.photo.ReviewPhoto

/** A group of review photos, identified by [key]. */
data class ReviewGroup(val key: String, @JvmField val label: String?, @JvmField val day: String?, @JvmField val photos: List<ReviewPhoto>) {

    /** Average confidence across the group's photos that have one; NaN when none has. */
    fun averageScore(): Double = photos.mapNotNull { it.estConfidence }.average()
}
