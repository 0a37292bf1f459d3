/*
 * Immutable record of one photo's time, optional location, label, people and concepts.
 */
package app.event

data class PhotoFacts(
    val id: Long,
    val takenAt: Long,
    val lat: Double?,
    val lon: Double?,
    val city: String?,
    val region: String?,
    val label: String?,
    val persons: Set<String>,
    val concepts: Set<String>,
    val timeReliable: Boolean,
)
