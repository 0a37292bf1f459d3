/*
 * Holds the numeric samples recorded for one named benchmark stage.
 */
package app.assistant

data class StageStat(val name: String, val samples: List<Double>)
