/*
 * Plain value for one place estimate; only lat and lon are nullable.
 */
package app.photo

data class EstimateRow(
    val id: Long,
    val label: String,
    val city: String,
    val lat: Double?,
    val lon: Double?,
    val confidence: Double,
    val level: Int,
    val reason: String,
)
