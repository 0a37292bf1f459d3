/*
 * Immutable record of one photo's time, optional location, label, people and concepts.
 */
package app.event

data class PhotoFacts(
    val id: Long,
    val takenAt: Long,
    val lat: Double?,
    val lon: Double?,
    val placeName: String?,
    val area: String?,
    val city: String?,
    val persons: Set<Long>,
    val tags: Set<String>,
    val isFavorite: Boolean,
)

/** The grouper's and the builder's names for [PhotoFacts]. */
typealias PhotoRecord = PhotoFacts
typealias PhotoItem = PhotoFacts
