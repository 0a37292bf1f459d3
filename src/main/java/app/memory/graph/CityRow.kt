/*
 * Immutable row pairing a city with a photo count and nullable timestamp.
 */
package app.memory.graph

data class CityRow(
    val city: String,
    val photos: Int,
    val firstAt: Long?
)
