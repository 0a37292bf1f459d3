/*
 * Pairs an id with a city and a confidence that may be null.
 */
package app.photo

data class HighEstimate(val id: Long, val city: String, val confidence: Double?)
