/*
 * Immutable row linking an event key and a numeric person id, alongside integer n.
 */
package app.memory.graph

data class EventPersonRow(
    val eventKey: String,
    val personId: Long,
    val n: Int
)
